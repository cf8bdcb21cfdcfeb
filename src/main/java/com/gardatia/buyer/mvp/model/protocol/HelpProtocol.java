/*
 * Posts to the feedback endpoint and parses the reply into a HelpBean passed to the inherited
 * presenter via parseNetDate. It retries once, on text rewritten by
 * JsonExceptionUtil.changeException, when the first parse throws JsonSyntaxException.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.HelpBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class HelpProtocol extends BaseNet<HelpBean> {
    public HelpProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/feedback";
    }

    @Override
    public void childParse(String json) {
        try{
            HelpBean helpBean=new Gson().fromJson
                    (json,HelpBean.class);
            presenter.parseNetDate(helpBean);
        }catch (JsonSyntaxException e){
            // An error in this retry is not caught here and leaves childParse.
            HelpBean helpBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(json),HelpBean.class);
            presenter.parseNetDate(helpBean);
        }

    }
}
