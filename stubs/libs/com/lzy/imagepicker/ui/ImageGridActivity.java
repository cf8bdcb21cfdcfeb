// Stand-in for ImagePicker 0.4.x com.lzy.imagepicker.ui.ImageGridActivity: lists the image files of the
// device's pictures folder and returns the one tapped, with ImagePicker.RESULT_CODE_ITEMS and
// ImagePicker.EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's picker, which gathers images from the media store, this screen lists only
 * image files directly in the public Pictures folder, matched by extension. It ends at the first
 * tap with a one-item list.
 */
public class ImageGridActivity extends Activity {

    private static final int THUMB = 160;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<File> images = listImages(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(THUMB, THUMB));
                    row.addView(new TextView(getContext()));
                }
                File file = getItem(position);
                ((TextView) row.getChildAt(1)).setText(file.getName());
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                // With no loader set, a row shows only the file name and no thumbnail.
                if (loader != null) {
                    loader.displayImage(ImageGridActivity.this, file.getAbsolutePath(),
                            (ImageView) row.getChildAt(0), THUMB, THUMB);
                }
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = new ImageItem();
                item.path = images.get(position).getAbsolutePath();
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(item);
                Intent data = new Intent();
                data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
                setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                finish();
            }
        });
        setContentView(listView);
    }

    /** Image files of the folder, newest first. */
    private static List<File> listImages(File dir) {
        List<File> images = new ArrayList<>();
        // A missing or unreadable folder, where listFiles gives null, yields an empty list;
        // subfolders are never searched.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return images;
        }
        List<String> extensions = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            int dot = name.lastIndexOf('.');
            if (file.isFile() && dot >= 0 && extensions.contains(name.substring(dot + 1))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return images;
    }
}
