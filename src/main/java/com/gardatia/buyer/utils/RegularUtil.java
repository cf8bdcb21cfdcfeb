/*
 * Whole-string regex checks; both throw on a null input, since they call matches on it.
 */
package com.gardatia.buyer.utils;

/**
 * 正则校验工具类
 */
public class RegularUtil {
    /**
     * 只含字母和数字，长度在 min 到 max 之间
     */
    public static boolean MatchesNum(String str, int min, int max) {
        return str.matches("^[a-zA-Z0-9]{" + min + "," + max + "}$");
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // The second digit must be 3-9: 13800000000 passes, 12345678901 fails.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }
}
