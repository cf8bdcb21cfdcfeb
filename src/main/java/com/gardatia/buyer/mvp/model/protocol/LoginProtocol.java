/*
 * Maps the login endpoint to LoginBean. childParse tries a direct Gson parse of the response; on a
 * JsonSyntaxException it parses the output of JsonExceptionUtil.changeException instead, then
 * passes whichever bean it obtained to the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.LoginBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class LoginProtocol extends BaseNet<LoginBean> {
    public LoginProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/login";
    }

    @Override
    public void childParse(String result) {
        try {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(result, LoginBean.class);
            presenter.parseNetDate(loginBean);
        } catch (JsonSyntaxException e) {
            Gson gson = new Gson();
            // The retry sits outside any try, so a second syntax error propagates out of
            // childParse and the presenter is not called.
            LoginBean loginBean = gson.fromJson(JsonExceptionUtil.changeException(result), LoginBean.class);
            presenter.parseNetDate(loginBean);
        }
    }
}
