/*
 * Binds the register endpoint to RegisterBean. childParse logs the response and parses it, and
 * when Gson reports a syntax error it parses the output of JsonExceptionUtil.changeException
 * instead; the resulting bean is passed to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RegisterBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;
import com.gardatia.buyer.utils.LogUtils;

public class RegisterProtocol extends BaseNet<RegisterBean> {
    public RegisterProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/register";
    }

    @Override
    public void childParse(String result) {
        try {
            // Logging runs inside the try before the first parse, so the raw text is recorded
            // whether or not the retry path is taken; a failure of that retry is not caught.
            LogUtils.i("Register.......", result);
            Gson gson = new Gson();
            RegisterBean registerBean = gson.fromJson(result, RegisterBean.class);
            presenter.parseNetDate(registerBean);
        } catch (JsonSyntaxException e) {
            Gson gson = new Gson();
            RegisterBean registerBean = gson.fromJson(JsonExceptionUtil.changeException(result), RegisterBean.class);
            presenter.parseNetDate(registerBean);
        }
    }
}
