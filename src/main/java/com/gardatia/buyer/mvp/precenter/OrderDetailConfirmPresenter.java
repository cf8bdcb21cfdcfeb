/*
 * Fetches one order's details for confirmation. The order id is fixed at construction, and
 * transmitData posts it with the stored uid and token under "orderdetail". parseNetDate shows the
 * server message as a toast for any non-zero code and forwards the result to the activity only on
 * code 0. Each response therefore takes exactly one of these two paths.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.gardatia.buyer.mvp.model.protocol.OrderDetailConfirmProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailConfirmPresenter extends InteractivePresenter {
    /**
     * The caller's order id, sent as the orderId parameter.
     */
    private String id;
    public OrderDetailConfirmPresenter(BaseActivity activity,String id) {
        super(activity);
        this.id=id;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderDetailConfirmProtocol(OrderDetailConfirmPresenter.this);

    }

    @Override
    public void parseNetDate(Serializable result) {
        OrderDetailConfirmBean orderDetailConfirmBean = (OrderDetailConfirmBean) result;
        int code = orderDetailConfirmBean.getState().getCode();
        String msg = orderDetailConfirmBean.getState().getMsg();
        if(code!=0){
            // On failure the activity receives no data; the message appears only as a toast.
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }else {
            activity.getNetDate(result);
        }

    }

    @Override
    public void transmitData() {
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token= (String) SPUtils.get(activity,"token","");

        Map<String, String> map = new HashMap<>();
        map.put("uid",""+uid);
        map.put("token",token);
        // Concatenating with "" turns a null id into the text "null" instead of throwing.
        map.put("orderId",""+id);
        baseNet.postNet("orderdetail",map);
    }
}
