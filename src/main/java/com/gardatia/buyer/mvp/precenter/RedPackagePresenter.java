/*
 * Loads the user's red package data. transmitData posts the stored uid and token under
 * "redpackage". parseNetDate forwards the result to the activity only when the state code is 0;
 * other codes are neither reported nor forwarded.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RedpachageBean;
import com.gardatia.buyer.mvp.model.protocol.RedPackageProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class RedPackagePresenter extends InteractivePresenter {
    public RedPackagePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RedPackageProtocol(RedPackagePresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        RedpachageBean redpachageBean = (RedpachageBean) result;
        int code = redpachageBean.getState().getCode();
        String msg = redpachageBean.getState().getMsg();
        if (code == 0) {
            activity.getNetDate(result);
        }
    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        // The empty string is the fallback token when none is stored.
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> redPackageMap = new HashMap<>();
        // The uid is sent as text, "0" when none is stored.
        redPackageMap.put("uid", uid + "");
        redPackageMap.put("token", token);
        baseNet.postNet("redpackage", redPackageMap);
    }
}
