/*
 * Confirms one order at one shop. The ids given to the constructor and the stored token are posted
 * under the "firmorder" key through FireOrderprotocol. parseNetDate toasts the server message when
 * the FirmorderBean code is nonzero and otherwise forwards the bean to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.FirmorderBean;
import com.gardatia.buyer.mvp.model.protocol.FireOrderprotocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class FireOrderPresenter extends InteractivePresenter {

    /**
     * Both ids are fixed at construction and sent unchanged every time transmitData runs, so one
     * presenter serves one order and shop pair.
     */
    private String orderid;
    private String shopid;

    public FireOrderPresenter(BaseActivity activity,String orderid,String shopid) {
        super(activity);
        this.orderid = orderid;
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new FireOrderprotocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        FirmorderBean firmorderBean = (FirmorderBean) info;
        if (firmorderBean.getState().getCode()!=0){
            Toast.makeText(BuyerApplaction.getInstance(),firmorderBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }else{
            activity.getNetDate(info);
        }

    }

    @Override
    public void transmitData() {
        // Only the token comes from storage; unlike siblings, no uid is added to this request.
        String token = (String) SPUtils.get(activity,"token","");
        HashMap<String,String> firmOrderMap = new HashMap<>();
        firmOrderMap.put("token",token);
        firmOrderMap.put("orderId",orderid);
        firmOrderMap.put("shopId",shopid);
        baseNet.postNet("firmorder",firmOrderMap);
    }
}
