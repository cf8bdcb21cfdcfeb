/*
 * Loads the current user's collect list. transmitData posts the stored uid and token as
 * "meCollect" through MeCollectProtocol, and parseNetDate forwards the MeCollectBean to the
 * activity only when the state code is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MeCollectBean;
import com.gardatia.buyer.mvp.model.protocol.MeCollectProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class MeCollectPresenter extends InteractivePresenter {

    public MeCollectPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MeCollectProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        MeCollectBean meCollectBean = (MeCollectBean) netBean;
        int code = meCollectBean.getState().getCode();
        String msg = meCollectBean.getState().getMsg();
        if(code==0){
            activity.getNetDate(netBean);
        }

    }

    @Override
    public void transmitData() {
        // If nothing is stored, uid falls back to 0 and token to the empty string, and these are
        // sent unchanged.
        int userid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "" + userid);
        map.put("token", token);
        baseNet.postNet("meCollect",map);
    }

}
