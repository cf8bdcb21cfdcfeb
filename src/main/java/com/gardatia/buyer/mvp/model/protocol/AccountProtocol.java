/*
 * Fetches the account's partial user info: getChildUrl supplies the endpoint, and childParse turns
 * the response text into an AccountBean for the inherited presenter through parseNetDate. When
 * Gson rejects the raw text with JsonSyntaxException, the text goes through
 * JsonExceptionUtil.changeException and is parsed once more, and a failure there is not caught.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.AccountBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;
import com.gardatia.buyer.utils.LogUtils;

public class AccountProtocol extends BaseNet<AccountBean> {
    public AccountProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getPartInfo";
    }

    @Override
    public void childParse(String s) {
        try{
            AccountBean accountBean=new Gson().fromJson
                    (s, AccountBean.class);
            presenter.parseNetDate(accountBean);
        }catch (JsonSyntaxException e){
            AccountBean accountBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),
                            AccountBean.class);
            presenter.parseNetDate(accountBean);
            // Runs only on the fallback path, after the presenter already holds the bean, and
            // reads the nickname through getData().
            LogUtils.i("ceshi---"+accountBean.getData().getNickname());

        }

    }
}
