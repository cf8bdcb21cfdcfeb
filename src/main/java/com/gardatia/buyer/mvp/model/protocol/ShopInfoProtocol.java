/*
 * Fetches a shop's information by giving BaseNet the shop-info endpoint and parsing its JSON reply
 * into a ShopInfoBean. childParse passes the bean to the presenter given to the constructor.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

/**
 * 商家信息
 */
public class ShopInfoProtocol extends BaseNet<ShopInfoBean> {

    public ShopInfoProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/getShopInfo";
    }

    @Override
    public void childParse(String json) {
        // On a JsonSyntaxException the reply is parsed once more after
        // JsonExceptionUtil.changeException rewrites it. An error in that retry propagates out of
        // childParse uncaught.
        try {
            ShopInfoBean shopInfoBean = new Gson().fromJson(json, ShopInfoBean.class);
            presenter.parseNetDate(shopInfoBean);
        } catch (JsonSyntaxException e) {
            ShopInfoBean shopInfoBean = new Gson().fromJson(JsonExceptionUtil.changeException(json), ShopInfoBean.class);
            presenter.parseNetDate(shopInfoBean);
        }
    }
}
