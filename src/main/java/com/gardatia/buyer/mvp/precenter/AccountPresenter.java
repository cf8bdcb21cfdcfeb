/*
 * Loads the wallet account. transmitData posts the stored token under the "account" request, and
 * AccountProtocol parses the reply and calls back parseNetDate. Only a reply whose state code is 0
 * reaches the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.AccountBean;
import com.gardatia.buyer.mvp.model.protocol.AccountProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 钱包
 */
public class AccountPresenter extends InteractivePresenter {

    public AccountPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new AccountProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        // The entity must be an AccountBean, because the cast throws for any other type.
        AccountBean accountBean= (AccountBean) entity;
        int code = accountBean.getState().getCode();
        // Only case 0 is handled, so any other state code is dropped without a message and the
        // activity is never notified.
        switch (code){
            case 0:
                activity.getNetDate(entity);
                break;
        }
    }

    @Override
    public void transmitData() {
        //获取本地存储信息
        int uid=(int)SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");

        // The token is the only parameter sent. If none is stored, it is read with an empty-string
        // default.
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        baseNet.postNet("account",map);
    }
}
