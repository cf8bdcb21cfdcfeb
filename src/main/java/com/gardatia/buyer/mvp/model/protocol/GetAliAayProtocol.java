/*
 * Reads from the get_alipay_account endpoint and parses the reply into a GetAliPayBean for the
 * inherited presenter. A JsonSyntaxException on the raw text leads to one retry on text rewritten
 * by JsonExceptionUtil.changeException.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetAliPayBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class GetAliAayProtocol extends BaseNet<GetAliPayBean> {
    public GetAliAayProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/get_alipay_account";
    }

    @Override
    public void childParse(String s) {
        try{
            GetAliPayBean getAliPayBean=new Gson().fromJson(s, GetAliPayBean.class);
            presenter.parseNetDate(getAliPayBean);
        }catch (JsonSyntaxException e){
            // This is the retry path; an exception thrown here is not caught and leaves
            // childParse.
            GetAliPayBean getAliPayBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),GetAliPayBean.class);
            presenter.parseNetDate(getAliPayBean);
        }

    }
}
