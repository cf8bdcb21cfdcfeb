/*
 * Ties the keepShop endpoint to KeepShopBean: the URL is a constant, and childParse converts the
 * response JSON to the bean before handing it to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.KeepShopBean;

public class KeepShopProtocol extends BaseNet<KeepShopBean> {

    public KeepShopProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/keepShop";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Gson errors propagate uncaught, so the presenter is only called after a successful
        // parse.
        KeepShopBean bean = gson.fromJson(result, KeepShopBean.class);
        presenter.parseNetDate(bean);
    }
}
