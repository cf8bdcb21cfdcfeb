/*
 * Submits a payment whose parameters come entirely from the caller's map. transmitData posts that
 * map unchanged under "orderpay". parseNetDate forwards codes 0 and 200 to the activity; for any
 * other code it shows the server message as a toast.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderPayBean;
import com.gardatia.buyer.mvp.model.protocol.OrderPayProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public class OrderPayPresenter extends InteractivePresenter {
    /**
     * The map is stored as given, not copied, so entries the caller adds before transmitData runs
     * are included in the request.
     */
    private  HashMap<String, String> map;
    public OrderPayPresenter(BaseActivity activity, HashMap<String, String> map) {
        super(activity);
        this.map=map;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderPayProtocol(OrderPayPresenter.this);

    }

    @Override
    public void parseNetDate(Serializable result) {
        OrderPayBean orderPayBean = (OrderPayBean) result;
        int code = orderPayBean.getState().getCode();
        if (code==0||code==200) {
            activity.getNetDate(result);
        }else {
            // The failure toast uses the application instance as its context, not the activity.
            Toast.makeText(BuyerApplaction.getInstance(),orderPayBean.getState().getMsg(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void transmitData() {
        baseNet.postNet("orderpay", map);
    }
}
