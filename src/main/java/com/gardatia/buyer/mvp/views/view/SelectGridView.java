/*
 * Turns a category list into ViewPager pages. getSelectGridView slices the list into groups of
 * PAGE_SIZE, builds a NUM_COLUMNS GridView for each group, installs a PagerAdapter over those
 * pages, rebuilds the dots and links page changes to dot highlighting. The list is kept, not
 * copied, and click handlers index into it, so it must stay unchanged while the pages are shown. A
 * null list counts as empty, which gives no pages and no dots.
 */
package com.gardatia.buyer.mvp.views.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;
import com.gardatia.buyer.mvp.views.activity.ClassifyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格: fills the home ViewPager with pages of category cells (PAGE_SIZE per page) and the dot
 * container with one dot per page. A cell opens ClassifyActivity on that category.
 */
public class SelectGridView {

    /**
     * With four columns, eight cells make two rows per page.
     */
    private static final int PAGE_SIZE = 8;
    private static final int NUM_COLUMNS = 4;

    private ViewPager viewPager;
    private Context context;
    private LinearLayout pointLayout;
    private List<TopCategoryBean.DataBean> list;
    private Activity activity;
    /**
     * Page views built by getSelectGridView; the pager adapter serves these same instances.
     */
    private List<View> pageViews = new ArrayList<>();

    public SelectGridView(ViewPager viewPager, Context context, LinearLayout pointLayout,
                          List<TopCategoryBean.DataBean> list, Activity activity) {
        this.viewPager = viewPager;
        this.context = context;
        this.pointLayout = pointLayout;
        this.list = list == null ? new ArrayList<TopCategoryBean.DataBean>() : list;
        this.activity = activity;
    }

    public ViewPager getSelectGridView() {
        pageViews.clear();
        // Ceiling division: 17 categories give (17 + 7) / 8 = 3 pages holding 8, 8 and 1 cells,
        // and 0 categories give 0 pages.
        int pageCount = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int page = 0; page < pageCount; page++) {
            // start is final so each page's click listener keeps that page's offset; end stops the
            // last page at the list size.
            final int start = page * PAGE_SIZE;
            final int end = Math.min(start + PAGE_SIZE, list.size());
            GridView gridView = new GridView(context);
            gridView.setNumColumns(NUM_COLUMNS);
            gridView.setGravity(Gravity.CENTER);
            // subList gives each grid adapter a live view of its page's slice of the list.
            gridView.setAdapter(new GridAdapter(list.subList(start, end)));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a cell back to the whole list: cell 2 on page 1 is index 8 + 2 = 10.
                    int index = start + position;
                    Intent intent = new Intent(activity, ClassifyActivity.class);
                    intent.putExtra("classifyID", list.get(index).getId());
                    // The "id" extra carries this list index, not the category id.
                    intent.putExtra("id", index);
                    intent.putExtra("open_mask", false);
                    activity.startActivity(intent);
                }
            });
            pageViews.add(gridView);
        }
        // The adapter is set after every page exists, because getCount reads pageViews.size().
        viewPager.setAdapter(new GridPagerAdapter());
        initPoints(pageCount);
        // Clearing first keeps a rebuild from leaving old listeners that also update the dots;
        // this also removes any listener added elsewhere.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        return viewPager;
    }

    private void initPoints(int pageCount) {
        pointLayout.removeAllViews();
        // A single page needs no dots.
        if (pageCount < 2) {
            return;
        }
        // Dots are 6 dp squares with half their size as margin on each side, so at density 2 they
        // are 12 px dots set 12 px apart.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View point = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            pointLayout.addView(point, params);
        }
        // Highlights the first dot to match the first page.
        selectPoint(0);
    }

    private void selectPoint(int position) {
        // Every dot gets a fresh oval drawable; with no dots the loop does nothing, so page
        // changes on a single page are harmless.
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#CD0104") : Color.parseColor("#CCCCCC"));
            pointLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, so the key object and the view are the same.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is reused each time: it is added when the pager shows it and
            // removed again in destroyItem.
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class GridAdapter extends BaseAdapter {
        private List<TopCategoryBean.DataBean> data;

        GridAdapter(List<TopCategoryBean.DataBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; only new cells get padding, gravity and colour,
            // while every cell gets its text set.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextColor(Color.parseColor("#333333"));
            }
            textView.setText(data.get(position).getName());
            return textView;
        }
    }
}
