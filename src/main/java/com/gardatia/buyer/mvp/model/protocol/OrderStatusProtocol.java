/*
 * Maps the orderStatus endpoint to OrderStatusBean. childParse logs and parses the response, and
 * if Gson reports a syntax error it substitutes a fixed fallback document, so the presenter still
 * receives a bean in that case.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderStatusBean;
import com.gardatia.buyer.utils.LogUtils;

public class OrderStatusProtocol extends BaseNet<OrderStatusBean> {

    public OrderStatusProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/orderStatus";
    }

    @Override
    public void childParse(String result) {
        LogUtils.i("orderstaus....." + result);
        try {
            Gson gson = new Gson();
            OrderStatusBean order = gson.fromJson(result, OrderStatusBean.class);
            presenter.parseNetDate(order);
        } catch (JsonSyntaxException e) {
            Gson gson = new Gson();
            // The fallback has an empty data object, state code 0 and a null msg; these are the
            // values the presenter sees for a malformed response.
            OrderStatusBean order = gson.fromJson("{\"data\":{},\"state\":{\"code\":0,\"msg\":null}}", OrderStatusBean.class);
            presenter.parseNetDate(order);
        }

    }
}
