/*
 * Maps the getIntegrated endpoint to IntegratedBean: getChildUrl returns the fixed address, and
 * childParse deserializes a response with Gson and then forwards the bean through
 * presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.IntegratedBean;

public class IntegratedProtocol extends BaseNet<IntegratedBean> {
    public IntegratedProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getIntegrated";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Parse failures are not caught here, so a JsonSyntaxException reaches whoever invoked
        // childParse.
        IntegratedBean integratedBean = gson.fromJson(result, IntegratedBean.class);
        presenter.parseNetDate(integratedBean);
    }
}
