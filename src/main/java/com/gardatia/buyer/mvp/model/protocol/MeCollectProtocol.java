/*
 * Binds getMyCollect to MeCollectBean: childParse deserializes the response with Gson and hands
 * the result to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MeCollectBean;

public class MeCollectProtocol extends BaseNet<MeCollectBean> {
    public MeCollectProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getMyCollect";
    }

    @Override
    public void childParse(String result) {
        // Every Exception is caught, including any thrown inside parseNetDate, and is only printed
        // as a stack trace, so the presenter gets no call when parsing fails.
        try {
            Gson gson = new Gson();
            MeCollectBean meCollectBean = gson.fromJson(result, MeCollectBean.class);
            presenter.parseNetDate(meCollectBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
