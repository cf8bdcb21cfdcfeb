/*
 * Listener fired once password entry is complete. It passes no value.
 */
package com.gardatia.buyer.mvp.views.base;

public interface OnPasswordInputFinish {
    /**
     * 密码输入完毕
     */
    void inputFinish();
}
