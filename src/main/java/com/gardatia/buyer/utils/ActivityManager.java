/*
 * Keeps a static list of activities so they can be closed together: addActivity appends, and
 * finishActivity finishes each in insertion order, then empties the list.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类
 */
public class ActivityManager {
    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭所有记录的Activity并清空列表
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
