/*
 * Posts a "kitting" request that carries the stored token and the amount given to the constructor,
 * then shows the server's state message as a toast. parseNetDate only shows that toast, so the
 * result never reaches the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.KittingBean;
import com.gardatia.buyer.mvp.model.protocol.KittingProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

public class KittingPresenter extends InteractivePresenter {
    /**
     * This boxed Float is turned into text by concatenation, so 12.5f is sent as "12.5" and 10f as
     * "10.0".
     */
    private Float money;

    public KittingPresenter(BaseActivity activity, Float money) {
        super(activity);
        this.money = money;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new KittingProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        KittingBean kittingBean = (KittingBean) netBean;
        int code = kittingBean.getState().getCode();
        String msg = kittingBean.getState().getMsg();
        if (code == 0) {
            ToastUtil.show(BuyerApplaction.getInstance(), kittingBean.getState().getMsg());
        } else {
            ToastUtil.show(BuyerApplaction.getInstance(), kittingBean.getState().getMsg());
        }
    }

    @Override
    public void transmitData() {
        // Only the token goes with this request; no uid is read or sent.
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("money", "" + money);
        baseNet.postNet("kitting", map);
    }
}
