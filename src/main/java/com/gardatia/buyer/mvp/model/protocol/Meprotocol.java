/*
 * Binds getMyCount to MeBean. childParse deserializes the response directly and, when Gson reports
 * a JsonSyntaxException, parses the string from JsonExceptionUtil.changeException instead; the
 * resulting bean is handed to presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class Meprotocol extends BaseNet<MeBean> {
    public Meprotocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getMyCount";
    }

    @Override
    public void childParse(String result) {
        // Only syntax errors are retried; other JsonParseException types, or a failure of the
        // retried parse, propagate to the caller.
        try {
            Gson gson = new Gson();
            MeBean meBean = gson.fromJson(result, MeBean.class);
            presenter.parseNetDate(meBean);
        } catch (JsonSyntaxException e) {
            Gson gson = new Gson();
            MeBean meBean = gson.fromJson(JsonExceptionUtil.changeException(result), MeBean.class);
            presenter.parseNetDate(meBean);
        }

    }
}
