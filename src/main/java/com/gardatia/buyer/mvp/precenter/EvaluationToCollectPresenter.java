/*
 * Fetches the user's collection list with the stored uid and token under the "meCollect" key,
 * using MeCollectProtocol. Results go to the IEvaluationToCollectPresenter given at construction
 * rather than to the activity.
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

public class EvaluationToCollectPresenter extends InteractivePresenter {

    private IEvaluationToCollectPresenter presenter;

    public EvaluationToCollectPresenter(BaseActivity activity, IEvaluationToCollectPresenter presenter) {
        super(activity);
        this.presenter=presenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MeCollectProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        MeCollectBean collectBean=(MeCollectBean)info;
        int code=collectBean.getState().getCode();
        // Only code 0 is handled; with any other code there is no toast and no callback.
        if (code==0){
            presenter.sendMeCollectBean(collectBean);
        }

    }

    @Override
    public void transmitData() {
        // 获取Sp的值
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token= (String) SPUtils.get(activity,"token","");
        HashMap<String, String> meCollectMap = new HashMap<>();
        meCollectMap.put("uid", uid +"");
        meCollectMap.put("token", token);


        baseNet.postNet("meCollect", meCollectMap);
    }
}
