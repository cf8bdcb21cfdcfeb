/*
 * Wraps activity navigation. The three switchPage overloads start a screen by class: plain, with
 * one Serializable extra under a key, or for a result with a request code. closePage sets a result
 * carrying one string extra.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 界面跳转类
 */
public class IntentSwich {
    /**
     * 跳转页面
     */
    public static void switchPage(Activity activity, Class clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /**
     * 跳转页面并传值
     */
    public static void switchPage(Activity activity, Class clz, Serializable value, String key) {
        Intent intent = new Intent(activity, clz);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /**
     * 跳转页面等待返回结果
     */
    public static void switchPage(Activity activity, Class clz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clz), requestCode);
    }

    /**
     * 设置返回结果，由调用者关闭页面
     */
    public static void closePage(Activity activity, int resultCode, String key, String value) {
        // Only the result is set here; it reaches the opener's onActivityResult after the caller
        // finishes this activity.
        Intent intent = new Intent();
        intent.putExtra(key, value);
        activity.setResult(resultCode, intent);
    }
}
