/*
 * Network protocol for the bulletin detail request: BaseNet supplies the transport, and this class
 * names the URL and turns the response text into a BulletinDetailBean that it hands to the
 * presenter's parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.BulletinDetailBean;
import com.gardatia.buyer.utils.Constants;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class BulletinDetailProtocol extends BaseNet<BulletinDetailBean> {
    public BulletinDetailProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        // The URL this protocol reports for the bulletin detail request.
        return Constants.URLS.BULLETIN_DETAIL;
    }

    @Override
    public void childParse(String s) {
        // On malformed JSON the text is passed through JsonExceptionUtil.changeException and
        // parsed a second time; a JsonSyntaxException from that second parse is not caught here
        // and leaves the method.
        try {
            BulletinDetailBean bulletinDetailBean = new Gson().fromJson
                    (s, BulletinDetailBean.class);
            presenter.parseNetDate(bulletinDetailBean);
        } catch (JsonSyntaxException e) {
            BulletinDetailBean bulletinDetailBean = new Gson().fromJson
                    (JsonExceptionUtil.changeException(s), BulletinDetailBean.class);
            presenter.parseNetDate(bulletinDetailBean);
        }
    }
}
