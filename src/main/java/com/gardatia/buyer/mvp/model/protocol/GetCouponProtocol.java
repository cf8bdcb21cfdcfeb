/*
 * Calls the getCoupon endpoint and turns its reply into a GetCouponBean handed to the inherited
 * presenter via parseNetDate. Parsing runs first on the raw text and, only if Gson throws
 * JsonSyntaxException, again on the output of JsonExceptionUtil.changeException.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.GetCouponBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class GetCouponProtocol extends BaseNet<GetCouponBean> {
    public GetCouponProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/getCoupon";
    }

    @Override
    public void childParse(String s) {
        try{
            GetCouponBean getCouponBean=new Gson().fromJson
                    (s,GetCouponBean.class);
            presenter.parseNetDate(getCouponBean);
        }catch (JsonSyntaxException e){
            // The second attempt is unguarded, so a further syntax error propagates to the caller
            // of childParse.
            GetCouponBean getCouponBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(s),GetCouponBean.class);
            presenter.parseNetDate(getCouponBean);
        }
    }
}
