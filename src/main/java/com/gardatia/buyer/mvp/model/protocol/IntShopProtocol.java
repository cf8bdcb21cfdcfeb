/*
 * Maps the intShop endpoint to IntShopBean: getChildUrl gives the fixed address, and childParse
 * turns a response string into the bean and passes it to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.IntShopBean;

public class IntShopProtocol extends BaseNet<IntShopBean> {
    public IntShopProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/intShop";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // No exception is caught here, so malformed JSON propagates out of childParse and the
        // presenter is not called.
        IntShopBean intShopBean = gson.fromJson(result, IntShopBean.class);
        presenter.parseNetDate(intShopBean);
    }
}
