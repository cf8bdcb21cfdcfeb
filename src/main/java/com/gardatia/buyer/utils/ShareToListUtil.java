/*
 * Stores a list of strings in its own preferences file, one file per name, as a size entry plus
 * item_0 to item_(size-1). saveArray and loadArray must be given the same name.
 */
package com.gardatia.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardatia.buyer.mvp.model.base.BuyerApplaction;

import java.util.List;

/**
 * 把字符串列表存入名为 name 的SharedPreferences文件
 */
public class ShareToListUtil {
    private static final String SIZE = "size";
    private static final String ITEM = "item_";

    public static boolean saveArray(List<String> list, String name) {
        SharedPreferences.Editor editor = getSp(name).edit();
        // Clearing drops the entries of an older, longer list: a 3-item save after a 5-item one
        // leaves no item_3 or item_4 behind.
        editor.clear();
        editor.putInt(SIZE, list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(ITEM + i, list.get(i));
        }
        // commit writes synchronously and reports whether the write succeeded.
        return editor.commit();
    }

    /**
     * 读出列表放入 list（先清空）
     */
    public static void loadArray(List<String> list, String name) {
        SharedPreferences sp = getSp(name);
        list.clear();
        int size = sp.getInt(SIZE, 0);
        for (int i = 0; i < size; i++) {
            // An item entry that is missing reads back as null.
            list.add(sp.getString(ITEM + i, null));
        }
    }

    private static SharedPreferences getSp(String name) {
        return BuyerApplaction.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
