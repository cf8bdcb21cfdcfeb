/*
 * Pairs page navigation through IntentSwich with Activity.overridePendingTransition, so each
 * switch or close plays a fixed enter/exit animation pair. Opening methods start the target first
 * and then set the transition. The close variants also finish the current activity through
 * rightOutAnim. Passing a value, waiting for a result and returning a key/value result are handed
 * to the matching IntentSwich overloads.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;

import com.gardatia.buyer.R;

import java.io.Serializable;

/**
 * 界面切换效果类
 */
public class PageAnim {
    /**
     * 向左动画切换
     */
    public static void leftInAnim(Activity activity, Class clz) {
        IntentSwich.switchPage(activity, clz);
        activity.overridePendingTransition(R.anim.leftin,
                R.anim.activity_open_exit);
    }

    /**
     * 向左动画切换并关闭当前页面
     */
    public static void leftInAnimClose(Activity activity, Class clz) {
        // The target is started before rightOutAnim finishes this activity, so pressing back on
        // the new page will not return here.
        IntentSwich.switchPage(activity, clz);
        rightOutAnim(activity);
    }

    /**
     * 向右动画切换
     */
    public static void leftOutAnim(Activity activity) {
        // Closes this activity with the activity_close_enter/out pair and sets no result.
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_enter,
                R.anim.out);
    }

    /**
     * 关闭窗口
     */
    public static void rightOutAnim(Activity activity) {
        // Both leftInAnimClose overloads use this as their close step, so their exit plays rightin
        // with activity_open_exit instead of the close pair that leftOutAnim uses.
        activity.overridePendingTransition(R.anim.rightin,
                R.anim.activity_open_exit);
        activity.finish();
    }

    /**
     * 向左动画切换并且传值
     */
    public static void leftInAnim(Activity activity, Class clz,
                                  Serializable value, String key) {
        IntentSwich.switchPage(activity, clz, value, key);
        activity.overridePendingTransition(R.anim.leftin,
                R.anim.activity_open_exit);
    }

    /**
     * 向左动画切换等待返回页面
     */
    public static void leftInAnim(Activity activity, Class clz,
                                  int requestCode) {
        // requestCode goes to IntentSwich unchanged; the caller matches it against the code that
        // comes back with the result.
        IntentSwich.switchPage(activity, clz, requestCode);
        activity.overridePendingTransition(R.anim.leftin,
                R.anim.activity_open_exit);
    }

    /**
     * 退出窗口并返回结果
     */
    public static void leftOutAnim(Activity activity, int responseCode,
                                   String key, String value) {
        // The result is handed to IntentSwich before finish, so it is already set when the
        // activity closes.
        IntentSwich.closePage(activity, responseCode, key, value);
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_enter,
                R.anim.out);
    }

    /**
     * 向左动画切换、传值并关闭当前页面
     */
    public static void leftInAnimClose(Activity activity, Class clz,
                                       Serializable value, String key) {
        IntentSwich.switchPage(activity, clz, value, key);
        rightOutAnim(activity);
    }
}
