/*
 * Wraps one string, set at construction and returned by getMsg.
 */
package com.gardatia.buyer.mvp.views.base;

public class StartPrice {
    private String data;

    public StartPrice(String data) {
        this.data = data;
    }

    public String getMsg() {
        return data;
    }
}
