/*
 * Fetches a shop's delivery data from the shopPs endpoint and passes the reply, parsed into a
 * ShopPSBean, to the presenter given at construction.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopPSBean;

/**
 * 商家配送数据
 */

public class ShopPSProtocol extends BaseNet<ShopPSBean> {

    public ShopPSProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/shopPs";
    }

    @Override
    public void childParse(String json) {
        // There is no try block here, so a Gson parse error leaves childParse and the presenter
        // gets nothing.
        ShopPSBean shopPSBean = new Gson().fromJson(json, ShopPSBean.class);
        presenter.parseNetDate(shopPSBean);
    }
}
