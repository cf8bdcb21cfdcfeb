/*
 * Maps the orderPs endpoint to OrderDistributionBean. childParse logs the response and parses it
 * with Gson, and on a JsonSyntaxException it reparses the text returned by
 * JsonExceptionUtil.changeException; the bean from whichever parse succeeds goes to
 * presenter.parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.OrderDistributionBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;
import com.gardatia.buyer.utils.LogUtils;

public class OrderDistributionProtocol extends BaseNet {
    public OrderDistributionProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/orderPs";
    }

    @Override
    public void childParse(String result) {
        try {
            // Logged inside the try and ahead of the first parse, so the raw text is recorded
            // before any retry.
            LogUtils.i("orderdistribution" + result);
            Gson gson = new Gson();
            OrderDistributionBean order = gson.fromJson(result, OrderDistributionBean.class);
            presenter.parseNetDate(order);
        } catch (JsonSyntaxException e) {
            // A failure in this retry is not caught and leaves childParse.
            Gson gson = new Gson();
            OrderDistributionBean order = gson.fromJson(JsonExceptionUtil.changeException(result), OrderDistributionBean.class);
            presenter.parseNetDate(order);
        }

    }
}
