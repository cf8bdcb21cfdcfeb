/*
 * Reads and writes the private share_data preferences file. put and get agree on type only through
 * the value's kind: an Integer is kept as an int, anything else as its toString text.
 */
package com.gardatia.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，取值时按默认值的类型选择读取方法
 */
public class SPUtils {
    /** 保存数据的文件名 */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据：Integer 存为 int，其余存为字符串（null 即删除该键）
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long or Boolean is stored as text, so reading it back needs a String default; an
            // Integer default on a key stored as text makes getInt throw ClassCastException.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and returns at once; a following get already sees
        // the new value in memory.
        editor.apply();
    }

    /**
     * 读取数据：默认值为 Integer 时读 int，否则读字符串
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        // A default that is neither Integer nor String fails at this cast with ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 移除某个键
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
