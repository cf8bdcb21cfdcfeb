/*
 * Fetches red packet data using only the stored token, posted under "redpag". parseNetDate shows
 * the server message as a toast for any non-zero code and forwards the result to the activity on
 * code 0. Each response therefore takes exactly one of the two paths.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RedPagBean;
import com.gardatia.buyer.mvp.model.protocol.RedPagProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class RedPagPresenter extends InteractivePresenter {
    public RedPagPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RedPagProtocol(RedPagPresenter.this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        RedPagBean redPagBean = (RedPagBean) result;
        int code = redPagBean.getState().getCode();
        if(code!=0){
            // The toast uses the application instance as its context, not the activity.
            Toast.makeText(BuyerApplaction.getInstance(),redPagBean.getState().getMsg(),Toast.LENGTH_SHORT).show();
        }else{
            activity.getNetDate(result);
        }

    }
    @Override
    public void transmitData() {
        String token= (String) SPUtils.get(activity,"token","");
        HashMap<String, String> redPagMap = new HashMap<>();
        // No uid is included; the request carries the token alone.
        redPagMap.put("token",token);
        baseNet.postNet("redpag",redPagMap);
    }
}
