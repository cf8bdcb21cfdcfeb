/*
 * Loads the order list for the tab selected in HomeActivity. transmitData converts the tab index
 * into a server type code and posts it with the stored uid and token under "order". parseNetDate
 * forwards the result to the activity only on code 0 and stays silent otherwise.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.model.protocol.OrderProtocol;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends InteractivePresenter {

    public OrderPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderProtocol(OrderPresenter.this);

    }

    @Override
    public void parseNetDate(Serializable result) {
        OrderBean orderBean = (OrderBean) result;
        int code = orderBean.getState().getCode();
        if (code == 0) {
            activity.getNetDate(result);
        }
    }

    @Override
    public void transmitData() {
        // This cast means the presenter works only with a HomeActivity; any other BaseActivity
        // throws ClassCastException here.
        int position = ((HomeActivity) activity).position;
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");

        // map the selected tab to the server's order type
        if (position==0){
            // For example, tab 0 becomes type 10 and tab 3 becomes type 4; the five tabs map to
            // five different codes.
            position=10;
        }else if (position ==1){
            position=8;
        }else if (position ==2){
            position=1;
        }else if (position ==3){
            position=4;
        }else if (position ==4){
            position=6;
        }

        // A position outside 0 to 4 is sent unchanged, so position 5 is posted as type "5".
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("token", token);
        map.put("type", position + "");
        baseNet.postNet("order", map);


    }
}
