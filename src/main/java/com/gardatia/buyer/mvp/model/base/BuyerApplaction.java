/*
 * Application subclass that records itself as a static instance and initialises OkGo at startup,
 * and also holds two shared static strings.
 */
package com.gardatia.buyer.mvp.model.base;

import android.app.Application;

import com.lzy.okgo.OkGo;

public class BuyerApplaction extends Application {
    private static BuyerApplaction instance;
    /** 启动或登录时保存的token */
    public static String token;
    /** 分享的链接 */
    public static String shareUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null.
        instance = this;
        OkGo.init(this);
    }

    public static BuyerApplaction getInstance() {
        return instance;
    }
}
