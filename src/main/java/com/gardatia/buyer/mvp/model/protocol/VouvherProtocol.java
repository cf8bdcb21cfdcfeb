/*
 * Fetches the user's own coupons from the getMyCoupon endpoint and forwards the reply, parsed into
 * a VouvherBean, to the presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.VouvherBean;

/**
 *
 * 优惠卷
 */
public class VouvherProtocol extends BaseNet<VouvherBean> {

    public VouvherProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/getMyCoupon";
    }

    @Override
    public void childParse(String json) {
        // There is no error handling, so a malformed reply throws out of childParse before the
        // presenter is called.
        VouvherBean vouvherBean = new Gson().fromJson(json, VouvherBean.class);
        presenter.parseNetDate(vouvherBean);

    }
}
