/*
 * Requests the user's address list. transmitData posts the stored uid and token under "myaddress".
 * parseNetDate hands the result to the activity only on code 0; other codes produce no callback
 * and no message.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MyAddressBean;
import com.gardatia.buyer.mvp.model.protocol.MyAddressProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class MyAddressPresenter extends InteractivePresenter {
    public MyAddressPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MyAddressProtocol(MyAddressPresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        MyAddressBean myAddressBean=(MyAddressBean)result;
        int code=myAddressBean.getState().getCode();
        String msg=myAddressBean.getState().getMsg();
        if(code==0){
            // The raw Serializable is passed on, so the activity has to cast it back to
            // MyAddressBean.
            activity.getNetDate(result);
        }
    }
    @Override
    public void transmitData() {
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token= (String) SPUtils.get(activity,"token","");
        HashMap<String, String> myAddressMap = new HashMap<>();
        // A missing uid falls back to 0 and is sent as "0".
        myAddressMap.put("uid",uid+"");
        myAddressMap.put("token",token);
        baseNet.postNet("myaddress",myAddressMap);
    }
}
