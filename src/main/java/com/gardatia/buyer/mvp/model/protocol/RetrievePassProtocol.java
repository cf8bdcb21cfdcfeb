/*
 * Ties the findStep2 endpoint to RetrievePassBean: getChildUrl returns that constant address, and
 * childParse logs the response, parses it with Gson and hands the bean to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RetrievePassBean;
import com.gardatia.buyer.utils.LogUtils;

public class RetrievePassProtocol extends BaseNet<RetrievePassBean> {
    public RetrievePassProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/findStep2";
    }

    @Override
    public void childParse(String result) {
        LogUtils.i("retrievepass" + result);
        Gson gson = new Gson();
        // There is no exception handling, so a parse error propagates and parseNetDate is skipped.
        RetrievePassBean retrievePassBean = gson.fromJson(result, RetrievePassBean.class);
        presenter.parseNetDate(retrievePassBean);
    }
}
