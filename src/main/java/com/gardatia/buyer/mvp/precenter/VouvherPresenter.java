/*
 * Fetches the vouchers for one shop. transmitData posts the saved uid and token, together with the
 * hosting VouvherActivity's shopId, to "voucher". parseNetDate hands the reply back to the
 * activity's getNetDate only when the state code is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.VouvherBean;
import com.gardatia.buyer.mvp.model.protocol.VouvherProtocol;
import com.gardatia.buyer.mvp.views.activity.VouvherActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 获取代金卷
 */
public class VouvherPresenter extends InteractivePresenter {
    public VouvherPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new VouvherProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netData) {
        VouvherBean vouvherBean = (VouvherBean) netData;
        int code = vouvherBean.getState().getCode();
        String msg = vouvherBean.getState().getMsg();
        // Replies with a non-zero code stop here, so the activity gets no callback when the
        // request fails.
        if (code == 0) {
            activity.getNetDate(netData);
        }
    }

    @Override
    public void transmitData() {
        // The casts match the defaults passed in, so the stored uid must be an int and the token a
        // String.
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        // Only a VouvherActivity host works here; any other activity throws ClassCastException.
        VouvherActivity vouvherActivity = (VouvherActivity) activity;
        HashMap<String, String> vouvherMap = new HashMap<>();
        vouvherMap.put("uid", uid + "");
        vouvherMap.put("token", token);
        vouvherMap.put("shop_id", vouvherActivity.shopId + "");
        baseNet.postNet("voucher", vouvherMap);
    }

}
