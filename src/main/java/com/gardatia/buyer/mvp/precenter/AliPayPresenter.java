/*
 * Binds a payment account. The account string given to the constructor is posted with the stored
 * token as "alipay", and the reply is routed by its state code.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.AliPayBean;
import com.gardatia.buyer.mvp.model.protocol.AliPayProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 支付宝账号绑定
 */
public class AliPayPresenter extends InteractivePresenter {
    private String account;
    public AliPayPresenter(BaseActivity activity,String account) {
        super(activity);
        this.account=account;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new AliPayProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        AliPayBean aliPayBean= (AliPayBean) entity;
        // Any nonzero code shows the server message via ToastUtil and stops there. Only code 0
        // reaches the activity's getNetDate.
        if(aliPayBean.getState().getCode()!=0){
            ToastUtil.show(activity,aliPayBean.getState().getMsg());
        }else{
            activity.getNetDate(entity);
        }
    }

    @Override
    public void transmitData() {
        String token=(String)SPUtils.get(activity,"token","");

        // A fresh map is built on every call, so calling transmitData again sends the same account
        // and the token as currently stored.
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("account",account);
        baseNet.postNet("alipay",map);
    }
}
