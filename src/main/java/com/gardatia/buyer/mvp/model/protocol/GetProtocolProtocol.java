/*
 * Fetches from the getProtocol endpoint, which sits under the api path rather than userapi like
 * its siblings, and parses the reply into a GetProtocolBean for the inherited presenter.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetProtocolBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class GetProtocolProtocol extends BaseNet<GetProtocolBean> {
    public GetProtocolProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/api/api/getProtocol";
    }

    @Override
    public void childParse(String s) {
        try{
            GetProtocolBean getProtocolBean=new Gson().fromJson
                    (s,GetProtocolBean.class);
            presenter.parseNetDate(getProtocolBean);
        }catch (JsonSyntaxException e){
            // Reached only when the raw text throws JsonSyntaxException; the text is rewritten by
            // JsonExceptionUtil.changeException, and a failure here is not caught.
            GetProtocolBean getProtocolBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),GetProtocolBean.class);
            presenter.parseNetDate(getProtocolBean);
        }
    }
}
