/*
 * Maps the refund endpoint to RefundBean: childParse logs the raw response, deserializes it with
 * Gson and forwards the bean to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RefundBean;
import com.gardatia.buyer.utils.LogUtils;

public class RefundProtocol extends BaseNet {

    public RefundProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/refund";
    }

    @Override
    public void childParse(String result) {
        // Logged before parsing, so the text is recorded even if the uncaught Gson parse then
        // throws.
        LogUtils.i("refund" + result);
        Gson gson = new Gson();
        RefundBean refundBean = gson.fromJson(result, RefundBean.class);
        presenter.parseNetDate(refundBean);
    }
}
