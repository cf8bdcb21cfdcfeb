/*
 * Fetches the current user's evaluation data. transmitData posts the stored token under the
 * "meEvaluate" key. parseNetDate casts the reply to MeEvaluateBean and hands it to the activity
 * only when the state code is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MeEvaluateBean;
import com.gardatia.buyer.mvp.model.protocol.MeEvaluateProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class MeEvaluatePresenter extends InteractivePresenter {
    public MeEvaluatePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        // The protocol is built with this presenter, which ties it to this presenter.
        return new MeEvaluateProtocol(MeEvaluatePresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        MeEvaluateBean meevalutatebean=(MeEvaluateBean)result;
        int code=meevalutatebean.getState().getCode();
        String msg=meevalutatebean.getState().getMsg();
        // Any non-zero code gives the activity no callback and the user no message.
        if(code==0){
            activity.getNetDate(result);
        }
    }
    @Override
    public void transmitData() {
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token= (String) SPUtils.get(activity,"token","");
        HashMap<String, String> meEvaluateMap = new HashMap<>();
        // Only the token is posted; when none is stored, the default empty string is sent.
        meEvaluateMap.put("token",token);
        baseNet.postNet("meEvaluate",meEvaluateMap);
    }
}
