/*
 * Writes an error-level log line under one fixed tag, but only when Constants.DEBUGLEVEL is above
 * Log.ERROR.
 */
package com.gardatia.buyer;

import android.util.Log;

import com.gardatia.buyer.utils.Constants;

/**
 * 日志工具类
 */
public class LogKw {
    private static final String TAG = "LogKw";

    public static void e(String msg) {
        if (Constants.DEBUGLEVEL > Log.ERROR) {
            Log.e(TAG, msg);
        }
    }
}
