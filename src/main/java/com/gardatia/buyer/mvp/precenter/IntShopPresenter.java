/*
 * Requests one shop by its intId together with the current location. transmitData reads
 * HomeFragment's static coordinates and posts them with the id as "intshop" through
 * IntShopProtocol. parseNetDate forwards the IntShopBean to the activity only when the state code
 * is 0; other codes are ignored.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.IntShopBean;
import com.gardatia.buyer.mvp.model.protocol.IntShopProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;

import java.io.Serializable;
import java.util.HashMap;

public class IntShopPresenter extends InteractivePresenter {
    private String intshopid ;

    public IntShopPresenter(BaseActivity activity, String intshopid) {
        super(activity);
        this.intshopid = intshopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new IntShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        IntShopBean shopBean = (IntShopBean) netBean;
        int code = shopBean.getState().getCode();
        String msg = shopBean.getState().getMsg();
        if(code==0){
            activity.getNetDate(netBean);
        }

    }

    @Override
    public void transmitData() {
        // The coordinates are read when the request is sent, not in the constructor as
        // HomeShopPresenter does, so each call uses the latest values.
        String latitude=""+ HomeFragment.latitude;
        String longitude=""+HomeFragment.longitude;
        HashMap<String, String> map = new HashMap<>();
        map.put("intId",intshopid);
        map.put("lng", longitude);
        map.put("lat", latitude);
        baseNet.postNet("intshop",map);
    }
}
