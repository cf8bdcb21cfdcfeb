/*
 * Calls the order-cancel endpoint and delivers the reply as a CancelOrderBean to the inherited
 * presenter through parseNetDate. The raw text is parsed as it is first; on JsonSyntaxException it
 * is passed through JsonExceptionUtil.changeException and parsed a second time, and a second
 * failure is left to propagate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.CancelOrderBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;
import com.gardatia.buyer.utils.LogUtils;

public class CancelOrderProtocol extends BaseNet<CancelOrderBean> {
    public CancelOrderProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/cancel";
    }

    @Override
    public void childParse(String json) {
        try{
            // Logged before parsing, so the raw reply shows up in the log even when the first
            // parse fails.
            LogUtils.i("cancel..."+json);
            CancelOrderBean cancelOrderBean=new Gson().fromJson
                    (json, CancelOrderBean.class);
            presenter.parseNetDate(cancelOrderBean);
        }catch (JsonSyntaxException e){
            CancelOrderBean cancelOrderBean=new Gson().fromJson(JsonExceptionUtil
                    .changeException(json),CancelOrderBean.class);
            presenter.parseNetDate(cancelOrderBean);
        }
    }
}
