/*
 * Marks one address as the user's default. transmitData posts uid, token and the address id given
 * at construction under the "default" key. parseNetDate toasts the server message on a nonzero
 * code; on code 0 it shows a fixed confirmation toast and then forwards the DefaultBean to the
 * activity.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.DefaultBean;
import com.gardatia.buyer.mvp.model.protocol.DefaultProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class DefaultPresenter extends InteractivePresenter {


    /**
     * The id is sent exactly as given; a null id puts a null value into the HashMap.
     */
    private String addressId;

    public DefaultPresenter(BaseActivity activity,String addressId) {
        super(activity);
        this.addressId=addressId;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new DefaultProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {
        DefaultBean defaultBean=(DefaultBean)info;
        int code=defaultBean.getState().getCode();
        String msg=defaultBean.getState().getMsg();
        if (code!=0){
            Toast.makeText(BuyerApplaction.getInstance(),msg,Toast.LENGTH_SHORT).show();
        }else{
            // On success this fixed text is shown instead of the server message, which only
            // appears on failure.
            Toast.makeText(BuyerApplaction.getInstance(),"设为默认地址",Toast.LENGTH_SHORT).show();
            activity.getNetDate(info);
        }

    }

    @Override
    public void transmitData() {
        // 获取Sp值
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token= (String) SPUtils.get(activity,"token","");
        HashMap<String, String> defaultMap=new HashMap<>();
        defaultMap.put("uid",uid+"");
        defaultMap.put("token",token);
        defaultMap.put("addressId",addressId);

        baseNet.postNet("default",defaultMap);
    }
}
