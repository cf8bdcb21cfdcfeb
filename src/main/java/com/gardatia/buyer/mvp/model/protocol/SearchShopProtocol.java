/*
 * Maps the searchShop endpoint to SearchShopBean, with a fixed URL from getChildUrl and a
 * childParse that converts the response JSON and forwards the bean to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.SearchShopBean;

public class SearchShopProtocol extends BaseNet<SearchShopBean> {
    public SearchShopProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/searchShop";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Malformed JSON throws out of childParse uncaught, so the presenter is only called on
        // success.
        SearchShopBean searchShopBean = gson.fromJson(result, SearchShopBean.class);
        presenter.parseNetDate(searchShopBean);
    }
}
