/*
 * Binds the cash endpoint to KittingBean with a two-stage parse. childParse first deserializes the
 * raw response, and if Gson rejects its syntax it retries on the string returned by
 * JsonExceptionUtil.changeException. When either parse succeeds, the resulting bean goes to
 * presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.KittingBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class KittingProtocol extends BaseNet<KittingBean> {
    public KittingProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/cash";
    }

    @Override
    public void childParse(String result) {
        try {
            Gson gson = new Gson();
            // Only a JsonSyntaxException triggers the retry below; if the retried parse also
            // fails, that exception leaves childParse uncaught.
            KittingBean kittingBean = gson.fromJson(result, KittingBean.class);
            presenter.parseNetDate(kittingBean);
        } catch (JsonSyntaxException e) {
            Gson gson = new Gson();
            KittingBean kittingBean = gson.fromJson(JsonExceptionUtil.changeException(result), KittingBean.class);
            presenter.parseNetDate(kittingBean);
        }

    }
}
