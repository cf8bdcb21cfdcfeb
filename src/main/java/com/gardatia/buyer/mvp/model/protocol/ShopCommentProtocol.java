/*
 * Binds getShopComment to ShopCommentBean: getChildUrl supplies the address, and childParse
 * deserializes the response with Gson and passes the bean to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopCommentBean;

public class ShopCommentProtocol extends BaseNet<ShopCommentBean> {
    public ShopCommentProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getShopComment";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // A Gson exception here is not caught, so it reaches the caller and parseNetDate is
        // skipped.
        ShopCommentBean shopCommentBean = gson.fromJson(result, ShopCommentBean.class);
        presenter.parseNetDate(shopCommentBean);
    }
}
