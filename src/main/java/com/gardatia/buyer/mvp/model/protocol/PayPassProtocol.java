/*
 * Maps the paypass endpoint to PayPassBean, with childParse deserializing the response text and
 * forwarding the resulting bean to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.PayPassBean;

public class PayPassProtocol extends BaseNet<PayPassBean> {
    public PayPassProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/paypass";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Without a try block, malformed JSON propagates and parseNetDate is never reached for
        // that response.
        PayPassBean bean = gson.fromJson(result, PayPassBean.class);
        presenter.parseNetDate(bean);
    }
}
