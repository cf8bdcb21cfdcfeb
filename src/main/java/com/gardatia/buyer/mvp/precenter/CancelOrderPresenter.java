/*
 * Cancels an order. transmitData posts the stored token, uid and order id as "cancel", and a
 * successful reply is passed to HomeActivity.getNetDataToCancel.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.CancelOrderBean;
import com.gardatia.buyer.mvp.model.protocol.CancelOrderProtocol;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户取消订单
 */

public class CancelOrderPresenter extends InteractivePresenter {
    public CancelOrderPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new CancelOrderProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        CancelOrderBean cancel= (CancelOrderBean) entity;
        // The activity is cast to HomeActivity, so this presenter must be built with a
        // HomeActivity, or a code-0 reply throws ClassCastException. Other codes are dropped.
        if (cancel.getState().getCode()==0){
            ((HomeActivity)activity).getNetDataToCancel(entity);
        }
    }

    @Override
    public void transmitData() {
        //获取本地信息
        int uid=(int)SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");
        // The order id comes from the "orderid" preference, not from a parameter, so it must be
        // stored before transmitData runs. Without it the default 0 is sent.
        int orderid=(int) SPUtils.get(activity,"orderid",0);


        Map<String,String> cancel=new HashMap<>();
        cancel.put("token",token);
        cancel.put("uid",""+uid);
        // The request key is "orderId", spelled differently from the preference key "orderid". The
        // value is converted by concatenation, for example 57 becomes "57".
        cancel.put("orderId",""+orderid);
        baseNet.postNet("cancel",cancel);
    }
}
