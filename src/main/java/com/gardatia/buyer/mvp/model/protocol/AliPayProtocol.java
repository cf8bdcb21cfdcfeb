/*
 * Calls the Alipay account endpoint and turns its response into an AliPayBean for the inherited
 * presenter. Parsing is tried on the raw text first; only when Gson throws JsonSyntaxException is
 * the text rewritten by JsonExceptionUtil.changeException and parsed again.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.AliPayBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class AliPayProtocol extends BaseNet<AliPayBean> {
    public AliPayProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/alipay_account";
    }

    @Override
    public void childParse(String s) {
        try{
            AliPayBean aliPayBean=new Gson().fromJson
                    (s,AliPayBean.class);
            presenter.parseNetDate(aliPayBean);
        }catch (JsonSyntaxException e){
            // A second syntax error here is not caught and propagates out of childParse.
            AliPayBean aliPayBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),AliPayBean.class);
            presenter.parseNetDate(aliPayBean);
        }
    }
}
