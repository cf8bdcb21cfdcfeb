/*
 * Requests the getHomeBanner endpoint and parses the reply into a HomeBannerBean, which is
 * delivered to the inherited presenter through parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.HomeBannerBean;

public class HomeBannerProtocol extends BaseNet<HomeBannerBean> {
    public HomeBannerProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getHomeBanner";
    }

    @Override
    public void childParse(String s) {
        // There is no fallback parse, so malformed text throws JsonSyntaxException out of
        // childParse before the presenter is called.
        HomeBannerBean homeBannerBean=new Gson().fromJson
                (s,HomeBannerBean.class);
        presenter.parseNetDate(homeBannerBean);
    }
}
