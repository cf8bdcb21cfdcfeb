/*
 * Saves a delivery address. The caller builds the field map, transmitData adds the stored uid and
 * token and posts it as "address", and parseNetDate either forwards the reply to the activity or
 * shows the server's message in a toast.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.AddAddressBean;
import com.gardatia.buyer.mvp.model.protocol.AddAddressProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class AddAddressPresenter extends InteractivePresenter {

    /**
     * The map belongs to the caller and is not copied, so transmitData's uid and token entries are
     * written into the caller's own map.
     */
    private HashMap<String,String> map;
    public AddAddressPresenter(BaseActivity activity,HashMap<String,String> map) {
        super(activity);
        this.map=map;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new AddAddressProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        AddAddressBean addAddressBean= (AddAddressBean) entity;
        // Both code 0 and code 402 count as success and go to the activity. Every other code only
        // shows the state message.
        if(addAddressBean.getState().getCode()==0||addAddressBean.getState().getCode()==402){
            activity.getNetDate(entity);
        }else{
            // The application context is used for the toast rather than the activity.
            Toast.makeText(BuyerApplaction.getInstance(), addAddressBean.getState().getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        int uid=(int)SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");
        // The int uid becomes a string by concatenation, so the default 0 is sent as "0".
        map.put("uid",""+uid);
        map.put("token",token);

        baseNet.postNet("address",map);
    }
}
