/*
 * Asks the server to confirm an order. transmitData posts the stored token and the order id saved
 * under "orderID" in SPUtils, using the "confirm" key. parseNetDate shows the server message when
 * the returned ConfirmBean has a nonzero code and otherwise passes the bean to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ConfirmBean;
import com.gardatia.buyer.mvp.model.protocol.ConfirmProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfirmPresenter extends InteractivePresenter{

    public ConfirmPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ConfirmProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {
        ConfirmBean confirmBean = (ConfirmBean) info;
        if (confirmBean.getState().getCode()!=0){

            ToastUtil.show(activity,confirmBean.getState().getMsg());
        }else{

            activity.getNetDate(info);
        }
    }

    @Override
    public void transmitData() {
        String token = (String) SPUtils.get(activity,"token","");
        // The order id comes from shared storage, not the constructor, so it must be saved as an
        // Integer before transmitData runs; the default 0 is sent as "0".
        int orderID = (int) SPUtils.get(activity,"orderID",0);
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("orderId",orderID+"");
        baseNet.postNet("confirm",map);
    }
}
