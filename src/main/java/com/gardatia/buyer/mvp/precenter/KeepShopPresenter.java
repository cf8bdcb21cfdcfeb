/*
 * Sends a keep request for the shop given to the constructor. transmitData posts the stored uid
 * and token plus the shop id as "keepshop" through KeepShopProtocol, and parseNetDate forwards the
 * KeepShopBean to the activity only when the state code is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.KeepShopBean;
import com.gardatia.buyer.mvp.model.protocol.KeepShopProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class KeepShopPresenter extends InteractivePresenter {
    private int shopid;

    public KeepShopPresenter(BaseActivity activity, int shopid) {
        super(activity);
        this.shopid=shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new KeepShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        KeepShopBean shopBean= (KeepShopBean) netBean;
        int code = shopBean.getState().getCode();
        if(code==0){
            activity.getNetDate(netBean);
        }

    }

    @Override
    public void transmitData() {
        // If nothing is stored, uid falls back to 0 and token to the empty string.
        int userid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",""+userid);
        map.put("token",token);
        // The int id is sent as decimal text, so 42 goes out as "42".
        map.put("shop_id",Integer.toString(shopid));
        baseNet.postNet("keepshop",map);

    }
}
