/*
 * Claims a coupon with a parameter map supplied by the caller, posted unchanged under "getcoupon".
 * parseNetDate toasts the server message when the GetCouponBean code is nonzero and forwards the
 * bean to the activity on code 0.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetCouponBean;
import com.gardatia.buyer.mvp.model.protocol.GetCouponProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public class GetCouponPresenter extends InteractivePresenter{

    /**
     * The presenter adds no token or uid of its own, so the caller's map must already hold every
     * parameter the request needs.
     */
    private HashMap<String, String> map;

    public GetCouponPresenter(BaseActivity activity, HashMap<String, String> map) {
        super(activity);
        this.map = map;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new GetCouponProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {
        GetCouponBean getCouponBean = (GetCouponBean) info;
        if (getCouponBean.getState().getCode()!=0){
            Toast.makeText(BuyerApplaction.getInstance(),getCouponBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }else {
            activity.getNetDate(info);
        }
    }

    @Override
    public void transmitData() {

        baseNet.postNet("getcoupon",map);
    }
}
