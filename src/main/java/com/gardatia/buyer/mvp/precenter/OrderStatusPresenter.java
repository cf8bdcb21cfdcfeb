/*
 * Fetches an order's status. transmitData reads the uid, the token and the order id stored under
 * the lower-case key "orderid", then posts them under "orderstatus". parseNetDate forwards the
 * result to the activity only on code 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderStatusBean;
import com.gardatia.buyer.mvp.model.protocol.OrderStatusProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderStatusPresenter extends InteractivePresenter {
    public OrderStatusPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderStatusProtocol(OrderStatusPresenter.this);

    }

    @Override
    public void parseNetDate(Serializable result) {
        OrderStatusBean orderStatusBean = (OrderStatusBean) result;
        int code = orderStatusBean.getState().getCode();
        // A failure produces neither a callback nor a message.
        if (code==0) {
            activity.getNetDate(result);
        }
    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        // The key "orderid" is case-sensitive; if nothing is stored under it, the request carries
        // orderId "0".
        int orderid = (int) SPUtils.get(activity,"orderid",0);
        Map<String, String> map = new HashMap<>();
        map.put("uid", Integer.toString(uid));
        map.put("token", token);
        map.put("orderId", Integer.toString(orderid));
        baseNet.postNet("orderstatus", map);
    }
}
