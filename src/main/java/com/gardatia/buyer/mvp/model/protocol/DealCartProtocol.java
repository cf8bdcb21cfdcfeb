/*
 * Calls the dealCart endpoint and converts its reply into a DealCartBean for the inherited
 * presenter. The raw text is tried first; on JsonSyntaxException,
 * JsonExceptionUtil.changeException rewrites it for one further parse whose own failure is not
 * caught.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.DealCartBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class DealCartProtocol extends BaseNet<DealCartBean> {
    public DealCartProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/dealCart";
    }

    @Override
    public void childParse(String s) {
        try{
            DealCartBean dealCartBean=new Gson().fromJson
                    (s,DealCartBean.class);
            presenter.parseNetDate(dealCartBean);
        }catch (JsonSyntaxException e){
            // Both branches hand the presenter a DealCartBean, so the caller cannot tell which
            // path produced it.
            DealCartBean dealCartBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),DealCartBean.class);
            presenter.parseNetDate(dealCartBean);
        }
    }
}
