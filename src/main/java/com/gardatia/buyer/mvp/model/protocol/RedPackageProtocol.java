/*
 * Ties the getMyRedbag endpoint to RedpachageBean: a constant URL plus a childParse that turns the
 * response JSON into that bean and hands it to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RedpachageBean;

public class RedPackageProtocol extends BaseNet {

    public RedPackageProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getMyRedbag";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Gson errors are not handled here and propagate to the caller.
        RedpachageBean redpachageBean = gson.fromJson(result, RedpachageBean.class);
        presenter.parseNetDate(redpachageBean);
    }
}
