/*
 * Maps the getMyComment endpoint to MeEvaluateBean, with a fixed URL from getChildUrl and a
 * childParse that converts response JSON into the bean and forwards it to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MeEvaluateBean;

public class MeEvaluateProtocol extends BaseNet<MeEvaluateBean> {
    public MeEvaluateProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getMyComment";
    }

    @Override
    public void childParse(String result) {

        Gson gson = new Gson();
        // There is no error handling, so a Gson exception leaves childParse before parseNetDate
        // runs.
        MeEvaluateBean meEvaluateBean = gson.fromJson(result, MeEvaluateBean.class);
        presenter.parseNetDate(meEvaluateBean);
    }
}
