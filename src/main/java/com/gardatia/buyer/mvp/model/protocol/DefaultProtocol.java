/*
 * Calls the setDefault endpoint and parses the reply into a DefaultBean, which is delivered to the
 * inherited presenter through parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.DefaultBean;

public class DefaultProtocol extends BaseNet<DefaultBean> {
    public DefaultProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/setDefault";
    }

    @Override
    public void childParse(String s) {
        // A single parse with no catch, so a JsonSyntaxException propagates out of childParse.
        DefaultBean defaultBean=new Gson().fromJson
                (s,DefaultBean.class);
        presenter.parseNetDate(defaultBean);
    }
}
