/*
 * 扫一扫: takes a picture from the camera, decodes the QR code in it with ZXing and shows the text
 * read. Opened from the home page after the camera permission is granted; returns nothing.
 */
package com.gardatia.buyer.mvp.views.view.saoyisao;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

import camera.StubCamera;

/**
 * initData needs initView to have run first, because it writes to the two views that initView
 * finds.
 */
public class CaptureActivity extends BaseActivity {

    private ImageView ivPreview;
    private TextView tvResult;

    @Override
    protected int initLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        ivPreview = (ImageView) findViewById(R.id.iv_capture_preview);
        tvResult = (TextView) findViewById(R.id.tv_capture_result);
        ((TextView) findViewById(R.id.tv_title_view)).setText("扫一扫");
    }

    @Override
    protected void initListener() {
        // The activity itself listens for clicks, and onClick handles the title back button.
        findViewById(R.id.ib_title_view).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bitmap bitmap = StubCamera.takePicture();
        // With no picture, the preview and result views stay as they were laid out.
        if (bitmap == null) {
            return;
        }
        ivPreview.setImageBitmap(bitmap);
        String text = decode(bitmap);
        tvResult.setText(text == null ? "未识别到二维码" : text);
    }

    /**
     * 解析二维码, null when the picture holds none
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, stored row by row: a 640 × 480 picture needs 307,200 entries.
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed with no gaps.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Hints tell ZXing to read the text as UTF-8 and to spend more effort searching for the
        // code.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // HybridBinarizer turns the pixels' luminance into black and white before QRCodeReader
            // looks for the code.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Result result = new QRCodeReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                // Finishing closes the page and returns to the one that opened it.
                finish();
                break;
        }
    }
}
