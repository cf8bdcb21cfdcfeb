/*
 * Claims one red bag, identified by the id given at construction, by posting that id with the
 * stored token under "getredbag". parseNetDate reacts only when the reply reports a nonzero code.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetRedBagBean;
import com.gardatia.buyer.mvp.model.protocol.GetRedBagProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class GetRedBagPresenter extends InteractivePresenter {

    private String id;

    public GetRedBagPresenter(BaseActivity activity,String id) {
        super(activity);
        this.id = id;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new GetRedBagProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        GetRedBagBean getRedBagBean = (GetRedBagBean) info;
        // On code 0 nothing happens here and the activity is not called, so this presenter shows
        // nothing on success.
        if (getRedBagBean.getState().getCode()!=0){

            Toast.makeText(BuyerApplaction.getInstance(),getRedBagBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // Only the token is read from storage; the id comes from the constructor and is sent
        // unchanged.
        String token = (String) SPUtils.get(activity,"token","");
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("token",token);
        baseNet.postNet("getredbag",map);
    }
}
