/*
 * Thin wrapper over android.util.Log, tagged buyer by default. Each call logs only when
 * Constants.DEBUGLEVEL is above its level: a level of 5 prints info (4) but not errors (6).
 */
package com.gardatia.buyer.utils;

import android.util.Log;

/**
 * 日志工具类，Constants.DEBUGLEVEL 大于日志级别时才输出
 */
public class LogUtils {
    private static final String TAG = "buyer";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Constants.DEBUGLEVEL > Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (Constants.DEBUGLEVEL > Log.ERROR) {
            Log.e(TAG, msg);
        }
    }
}
