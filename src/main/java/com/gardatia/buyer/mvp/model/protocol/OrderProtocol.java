/*
 * Binds the obligations endpoint to OrderBean. childParse logs the response, parses it with Gson
 * and forwards the bean to the presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.utils.LogUtils;

public class OrderProtocol extends BaseNet<OrderBean> {

    public OrderProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/obligations";
    }

    @Override
    public void childParse(String result) {
        LogUtils.i("order........." + result);
        // The handler catches JsonParseException, which also covers JsonSyntaxException; it is
        // empty, so on such an error the failure is not logged and the presenter gets no call.
        try {
            Gson gson = new Gson();
            OrderBean order = gson.fromJson(result, OrderBean.class);
            presenter.parseNetDate(order);
        } catch (JsonParseException e) {

        }
    }
}
