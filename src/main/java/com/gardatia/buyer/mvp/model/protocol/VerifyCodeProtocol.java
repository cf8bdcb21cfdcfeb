/*
 * Requests a verification code from the sendMsg endpoint and passes the reply, parsed into a
 * VerifyCodeBean, to the presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.VerifyCodeBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

/**
 * 获取验证码
 */
public class VerifyCodeProtocol extends BaseNet<VerifyCodeBean> {

    public VerifyCodeProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/api/api/sendMsg";
    }

    @Override
    public void childParse(String json) {
        // If Gson throws JsonSyntaxException, the text from JsonExceptionUtil.changeException is
        // parsed instead. A failure of that second parse is not caught and propagates to the
        // caller.
        try {

            VerifyCodeBean verifyCodeBean = new Gson().fromJson(json, VerifyCodeBean.class);
            presenter.parseNetDate(verifyCodeBean);
        } catch (JsonSyntaxException e) {
            VerifyCodeBean verifyCodeBean = new Gson().fromJson(JsonExceptionUtil.changeException(json), VerifyCodeBean.class);
            presenter.parseNetDate(verifyCodeBean);
        }
    }
}
