/*
 * Binds orderDetail to OrderDetailConfirmBean. childParse logs the raw response, parses it with
 * Gson and forwards the bean to the presenter. On a syntax error it prints the trace and the
 * presenter receives nothing.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.gardatia.buyer.utils.LogUtils;

public class OrderDetailConfirmProtocol extends BaseNet<OrderDetailConfirmBean> {
    public OrderDetailConfirmProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/orderDetail";
    }

    @Override
    public void childParse(String result) {
        // Logging happens before parsing, so the raw text is recorded even when the JSON turns out
        // to be malformed.
        LogUtils.i("orderdetail...." + result);
        try {
            Gson gson = new Gson();
            OrderDetailConfirmBean bean = gson.fromJson(result, OrderDetailConfirmBean.class);
            presenter.parseNetDate(bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
