/*
 * Fetches an order's distribution state. transmitData reads the uid, the token and the order id
 * kept under "orderID", then posts them under "orderstatus". parseNetDate forwards codes 0 and 402
 * to the activity and shows the server message as a toast for any other code. The order id is not
 * passed in, so it must already be stored under "orderID"; otherwise 0 is sent.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderDistributionBean;
import com.gardatia.buyer.mvp.model.protocol.OrderDistributionProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderDistributionPresenter extends InteractivePresenter {
    public OrderDistributionPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderDistributionProtocol(OrderDistributionPresenter.this);

    }

    @Override
    public void parseNetDate(Serializable result) {
        OrderDistributionBean orderDistributionBean = (OrderDistributionBean) result;
        int code = orderDistributionBean.getState().getCode();
        String msg = orderDistributionBean.getState().getMsg();
        // Code 402 is forwarded like success, so the activity has to check the bean's code itself
        // if it must tell the two apart.
        if (code == 0||code==402) {
            activity.getNetDate(result);
        }else {
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void transmitData() {

        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        // Key lookup is case-sensitive and uses "orderID"; if nothing is stored under it, 0 is
        // used.
        int orderid = (int) SPUtils.get(activity,"orderID",0);
        Map<String, String> map = new HashMap<>();

        // Integer.toString gives plain decimal text, for example 57 becomes "57".
        map.put("uid", Integer.toString(uid));
        map.put("token", token);
        map.put("orderId",Integer.toString(orderid));
        baseNet.postNet("orderstatus", map);
    }
}
