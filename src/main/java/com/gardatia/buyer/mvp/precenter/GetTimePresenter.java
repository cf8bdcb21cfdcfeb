/*
 * Requests time data for a shop at the user's stored location. The latitude and longitude strings
 * from SPUtils and the shop id from the constructor are posted under "gettime". parseNetDate shows
 * the server message with ToastUtil on a nonzero code and otherwise passes the GetTimeBean to the
 * activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetTimeBean;
import com.gardatia.buyer.mvp.model.protocol.GetTimeProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

public class GetTimePresenter extends InteractivePresenter{

    private String shopid;

    public GetTimePresenter(BaseActivity activity,String shopid) {
        super(activity);
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new GetTimeProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        GetTimeBean getTimeBean = (GetTimeBean) info;

        if (getTimeBean.getState().getCode()!=0){
            ToastUtil.show(activity,getTimeBean.getState().getMsg());
        }else{
            activity.getNetDate(info);
        }


    }

    @Override
    public void transmitData() {

        // Both coordinates are stored and cast as Strings, not numbers; if none were saved, the
        // default values are sent in their place.
        String latitude = (String) SPUtils.get(activity,"latitude","");
        String longitude = (String) SPUtils.get(activity,"longitude","");

        HashMap<String,String> map = new HashMap<>();
        // The map keys are "lng" and "lat", while the storage keys are "longitude" and "latitude".
        map.put("lng",longitude);
        map.put("lat",latitude);
        map.put("shopId",shopid);
        baseNet.postNet("gettime",map);
    }
}
