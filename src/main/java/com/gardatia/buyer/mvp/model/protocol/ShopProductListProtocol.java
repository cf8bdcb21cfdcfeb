/*
 * Fetches a shop's product list from the productList endpoint and hands the reply, parsed with
 * Gson into a ShopProductListBean, to the presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopProductListBean;

/**
 * 商家商品列表
 */

public class ShopProductListProtocol extends BaseNet<ShopProductListBean> {

    public ShopProductListProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/productList";
    }

    @Override
    public void childParse(String json) {
        // Any exception in this block is printed and swallowed, whether it comes from Gson or from
        // the presenter's own parseNetDate. On failure the presenter receives nothing and the
        // caller sees no error.
        try {

            ShopProductListBean shopProductListBean = new Gson().fromJson(json, ShopProductListBean.class);
            presenter.parseNetDate(shopProductListBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
