/*
 * Blurs a bitmap with a separable box filter. toBlur copies the pixels out, runs blur along rows
 * into temp, then along columns back into pixels, and writes the result into a new ARGB_8888
 * bitmap, leaving the source bitmap untouched.
 */
package com.gardatia.buyer.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊：横向、纵向各做一次半径为 radius 的均值模糊
 */
public class FastBlurUtil {

    public static Bitmap toBlur(Bitmap originBitmap, int radius) {
        int w = originBitmap.getWidth();
        int h = originBitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        originBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, temp, w, h, radius, true);
        blur(temp, pixels, w, h, radius, false);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels inside it: with
                // radius 2 the first pixel averages indices 0 to 2, so n = 3. Radius 0 copies each
                // pixel.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make it
                    // negative for opaque pixels.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
