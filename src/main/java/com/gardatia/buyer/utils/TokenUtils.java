/*
 * Returns the static BuyerApplaction.token field, not the preferences copy.
 */
package com.gardatia.buyer.utils;

import com.gardatia.buyer.mvp.model.base.BuyerApplaction;

/**
 * 取得启动或登录时保存的token
 */
public class TokenUtils {
    public static String getToken() {
        return BuyerApplaction.token;
    }
}
