/*
 * Sends a password change to the changePass endpoint and delivers the reply as a ChangeBean to the
 * inherited presenter via parseNetDate. On JsonSyntaxException the text is rewritten by
 * JsonExceptionUtil.changeException and parsed again, and an error there leaves childParse.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ChangeBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class ChangePassProtocol extends BaseNet<ChangeBean> {
    public ChangePassProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/changePass";
    }

    @Override
    public void childParse(String s) {
        try{
            ChangeBean changeBean=new Gson().fromJson
                    (s,ChangeBean.class);
            presenter.parseNetDate(changeBean);
        }catch (JsonSyntaxException e){
            // Uses the same bean type as the first attempt, so the presenter sees one result type
            // whichever path succeeds.
            ChangeBean changeBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),ChangeBean.class);
            presenter.parseNetDate(changeBean);
        }
    }
}
