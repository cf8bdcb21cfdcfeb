/*
 * Requests the bulletin endpoint and parses the reply straight into a BulletinBean, which goes to
 * the inherited presenter via parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.BulletinBean;

public class BulletinProtocol extends BaseNet<BulletinBean> {
    public BulletinProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getBulletin";
    }

    @Override
    public void childParse(String s) {
        // Unlike the protocols with a fallback, malformed text here throws out of childParse with
        // no retry.
        BulletinBean bullerinBean=new Gson().fromJson(s, BulletinBean.class);
        presenter.parseNetDate(bullerinBean);
    }
}
