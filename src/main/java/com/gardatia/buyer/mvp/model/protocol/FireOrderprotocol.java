/*
 * Calls the firmOrder endpoint and delivers its reply as a FirmorderBean to the inherited
 * presenter through parseNetDate. When the raw text throws JsonSyntaxException, it is rewritten by
 * JsonExceptionUtil.changeException and parsed once more.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.FirmorderBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class FireOrderprotocol extends BaseNet<FirmorderBean> {
    public FireOrderprotocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/firmOrder";
    }

    @Override
    public void childParse(String json) {
        try{
            FirmorderBean firmorderBean=new Gson().fromJson(json, FirmorderBean.class);
            presenter.parseNetDate(firmorderBean);
        }catch (JsonSyntaxException e){
            // Any syntax error from this second parse escapes childParse, since nothing catches
            // it.
            FirmorderBean firmorderBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(json),FirmorderBean.class);
            presenter.parseNetDate(firmorderBean);
        }
    }
}
