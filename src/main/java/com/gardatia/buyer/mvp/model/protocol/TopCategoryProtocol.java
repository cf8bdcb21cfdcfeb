/*
 * Fetches the top-category data from the TopCategory endpoint. It parses the reply into a
 * TopCategoryBean and hands it to the presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;
import com.gardatia.buyer.utils.LogUtils;

/**
 * 推荐超市
 */

public class TopCategoryProtocol extends BaseNet<TopCategoryBean> {

    public TopCategoryProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/TopCategory";
    }

    @Override
    public void childParse(String json) {

        // The presenter is called before the log line, so an exception thrown in parseNetDate
        // skips the logging. A Gson error also propagates uncaught.
        TopCategoryBean topCategoryBean = new Gson().fromJson(json, TopCategoryBean.class);
        presenter.parseNetDate(topCategoryBean);
        LogUtils.i("2222222222222222222222");
    }
}
