/*
 * Requests payment data using only the stored token, posted under "getalipay" through
 * GetAliAayProtocol. parseNetDate shows the server message with ToastUtil when the GetAliPayBean
 * code is nonzero and otherwise hands the bean to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetAliPayBean;
import com.gardatia.buyer.mvp.model.protocol.GetAliAayProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

public class GetAliPayPresenter  extends InteractivePresenter{

    public GetAliPayPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new GetAliAayProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {
        GetAliPayBean getAliPayBean = (GetAliPayBean) info;

        if (getAliPayBean.getState().getCode()!=0){
            ToastUtil.show(activity,getAliPayBean.getState().getMsg());
        }else{
            // The activity's getNetDate receives the bean as a Serializable, so it must cast it
            // back to GetAliPayBean.
            activity.getNetDate(info);
        }


    }

    @Override
    public void transmitData() {
        String token = (String) SPUtils.get(activity,"token","");
        HashMap<String,String> map = new HashMap<>();
        map.put("token",token);
        baseNet.postNet("getalipay",map);
    }
}
