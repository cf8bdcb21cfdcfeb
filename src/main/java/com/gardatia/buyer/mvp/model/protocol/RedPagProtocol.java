/*
 * Binds the redbagList endpoint to RedPagBean. childParse parses the response with Gson and, on a
 * JsonSyntaxException, retries with the string from JsonExceptionUtil.changeException; the bean
 * from the successful attempt goes to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RedPagBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class RedPagProtocol extends BaseNet<RedPagBean> {

    public RedPagProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/redbagList";
    }

    @Override
    public void childParse(String result) {

        try {
            Gson gson = new Gson();
            RedPagBean redPagBean = gson.fromJson(result, RedPagBean.class);
            presenter.parseNetDate(redPagBean);
        } catch (JsonSyntaxException e) {
            Gson gson = new Gson();
            // This second parse is unguarded, so if it fails too the exception propagates and the
            // presenter gets no bean.
            RedPagBean redPagBean = gson.fromJson(JsonExceptionUtil.changeException(result), RedPagBean.class);
            presenter.parseNetDate(redPagBean);
        }

    }
}
