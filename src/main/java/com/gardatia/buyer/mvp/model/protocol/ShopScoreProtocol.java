/*
 * Fetches a shop's rating data from the getShopScore endpoint and forwards the reply, parsed into
 * a ShopScoreBean, to the presenter supplied at construction.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopScoreBean;

/**
 * 商家评价
 */
public class ShopScoreProtocol extends BaseNet<ShopScoreBean> {

    public ShopScoreProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/getShopScore";
    }

    @Override
    public void childParse(String json) {

        // Parse errors are not caught here and leave childParse before the presenter is reached.
        ShopScoreBean shopScoreBean = new Gson().fromJson(json, ShopScoreBean.class);
        presenter.parseNetDate(shopScoreBean);

    }
}
