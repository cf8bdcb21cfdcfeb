/*
 * Binds the ordering endpoint to OrderingBean: getChildUrl gives the fixed address, and childParse
 * converts the response with Gson and passes the bean to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderingBean;

public class OrderingProtocol extends BaseNet<OrderingBean> {

    public OrderingProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/ordering";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Parse exceptions are not caught and bypass the presenter.
        OrderingBean ordering = gson.fromJson(result, OrderingBean.class);
        presenter.parseNetDate(ordering);
    }
}
