/*
 * Maps the getShopCount endpoint to ShopCountBean: getChildUrl returns the constant URL, and
 * childParse turns the response into the bean before calling presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopCountBean;

public class ShopCountProtocol extends BaseNet<ShopCountBean> {
    public ShopCountProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getShopCount";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Any parse exception propagates uncaught and the presenter gets no bean.
        ShopCountBean shopCountBean = gson.fromJson(result, ShopCountBean.class);
        presenter.parseNetDate(shopCountBean);
    }
}
