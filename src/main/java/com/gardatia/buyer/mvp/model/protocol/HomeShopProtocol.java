/*
 * Requests the getHomeShop endpoint and parses the reply into a HomeShopBean, which is handed to
 * the inherited presenter via parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.HomeShopBean;

public class HomeShopProtocol extends BaseNet<HomeShopBean> {
    public HomeShopProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getHomeShop";
    }

    @Override
    public void childParse(String s) {
        // This is a single unguarded parse, so a JsonSyntaxException leaves childParse and
        // parseNetDate is never reached.
        HomeShopBean homeShopBean=new Gson().fromJson
                (s,HomeShopBean.class);
        presenter.parseNetDate(homeShopBean);
    }
}
