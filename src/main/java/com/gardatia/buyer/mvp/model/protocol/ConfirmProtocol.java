/*
 * Calls the confirm endpoint and parses the reply directly into a ConfirmBean passed to the
 * inherited presenter via parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ConfirmBean;

/**
 * Declared against the raw BaseNet type; malformed replies throw out of childParse with no retry.
 */
public class ConfirmProtocol extends BaseNet{
    public ConfirmProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/confirm";
    }

    @Override
    public void childParse(String s) {
        ConfirmBean confirmBean=new Gson().fromJson
                (s,ConfirmBean.class);
        presenter.parseNetDate(confirmBean);
    }
}
