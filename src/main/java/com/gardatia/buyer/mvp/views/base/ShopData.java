/*
 * Holds a shop name and a headsmall string. Both are set once in the constructor and only read
 * through getters.
 */
package com.gardatia.buyer.mvp.views.base;

public class ShopData {
    private String shopname;
    private String headsmall;

    public ShopData(String shopname, String headsmall) {
        this.shopname = shopname;
        this.headsmall = headsmall;
    }

    public String getShopname() {
        return shopname;
    }

    public String getHeadsmall() {
        return headsmall;
    }
}
