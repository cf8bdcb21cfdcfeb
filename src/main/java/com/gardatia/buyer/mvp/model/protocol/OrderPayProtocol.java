/*
 * Ties the orderPay endpoint to OrderPayBean, with a constant URL and a childParse that
 * deserializes the response JSON and passes the bean to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderPayBean;

public class OrderPayProtocol extends BaseNet<OrderPayBean> {
    public OrderPayProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/orderPay";
    }

    @Override
    public void childParse(String result) {

        Gson gson = new Gson();
        // There is no try block, so Gson exceptions propagate and parseNetDate is skipped.
        OrderPayBean order = gson.fromJson(result, OrderPayBean.class);
        presenter.parseNetDate(order);
    }
}
