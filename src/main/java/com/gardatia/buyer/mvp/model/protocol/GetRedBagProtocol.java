/*
 * Calls the getRedbag endpoint and delivers its reply as a GetRedBagBean to the inherited
 * presenter through parseNetDate. If the raw text fails with JsonSyntaxException, it is passed
 * through JsonExceptionUtil.changeException and parsed once more.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetRedBagBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class GetRedBagProtocol extends BaseNet<GetRedBagBean> {
    public GetRedBagProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getRedbag";
    }

    @Override
    public void childParse(String s) {
        try{
            GetRedBagBean getRedBagBean=new Gson().fromJson
                    (s,GetRedBagBean.class);
            presenter.parseNetDate(getRedBagBean);
        }catch (JsonSyntaxException e){
            // Both paths hand over a GetRedBagBean of the same type, and a failure in this second
            // parse escapes childParse.
            GetRedBagBean getRedBagBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),GetRedBagBean.class);
            presenter.parseNetDate(getRedBagBean);
        }
    }
}
