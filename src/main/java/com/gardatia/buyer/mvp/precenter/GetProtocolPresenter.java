/*
 * Loads an agreement text from the server. transmitData posts type "1" under "getprotocol" with no
 * token. parseNetDate forwards a GetProtocolBean with code 0 to the activity or shows its message
 * with ToastUtil.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetProtocolBean;
import com.gardatia.buyer.mvp.model.protocol.GetProtocolProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

public class GetProtocolPresenter extends InteractivePresenter{


    public GetProtocolPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new GetProtocolProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        GetProtocolBean getProtocolBean = (GetProtocolBean) info;

        if (getProtocolBean.getState().getCode()!=0){
            ToastUtil.show(activity,getProtocolBean.getState().getMsg());
        }else{
            activity.getNetDate(info);
        }


    }

    @Override
    public void transmitData() {
        HashMap<String,String> map = new HashMap<>();
        // The type is fixed, so every request from this presenter asks for the same entry.
        map.put("type","1");
        baseNet.postNet("getprotocol",map);
    }
}
