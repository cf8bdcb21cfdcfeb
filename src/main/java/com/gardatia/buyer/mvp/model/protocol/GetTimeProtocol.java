/*
 * Requests the getTime endpoint and converts its reply into a GetTimeBean for the inherited
 * presenter. The raw text is parsed first, then on JsonSyntaxException retried once after
 * JsonExceptionUtil.changeException rewrites it.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetTimeBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class GetTimeProtocol extends BaseNet<GetTimeBean> {
    public GetTimeProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getTime";
    }

    @Override
    public void childParse(String s) {
        try{
            GetTimeBean getTimeBean=new Gson().fromJson
                    (s,GetTimeBean.class);
            presenter.parseNetDate(getTimeBean);
        }catch (JsonSyntaxException e){
            // This retry has no catch of its own, so a second syntax error propagates out of
            // childParse.
            GetTimeBean getTimeBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),GetTimeBean.class);
            presenter.parseNetDate(getTimeBean);
        }
    }
}
