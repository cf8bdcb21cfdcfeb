/*
 * Colors or clears the status bar on Android 5.0 and later, and does nothing below that. Both
 * public paths clear the translucent-status flag and set the flag for drawing system bar
 * backgrounds, which setStatusBarColor needs to take effect. setColor then darkens the color by
 * the alpha, while setStatusBarImmersive lays the content under a transparent bar.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色工具类（5.0及以上生效）
 */
public class StatusBarCompat {

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * 设置状态栏颜色，statusBarAlpha(0-255)越大颜色越暗
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(darken(color, statusBarAlpha));
        }
    }

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下
     */
    public static void setStatusBarImmersive(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Scales each channel by 1 - alpha/255 and rounds, always returning an opaque color. For
     * example, red 200 with alpha 51 gives a factor of 0.8 and a result of 160. Alpha 0 keeps the
     * color, alpha 255 gives black, and the input color's own alpha is dropped.
     */
    private static int darken(int color, int alpha) {
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
