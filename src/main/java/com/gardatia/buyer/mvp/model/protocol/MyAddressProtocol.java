/*
 * Maps the getMyAddress endpoint to MyAddressBean: getChildUrl returns the constant address, and
 * childParse turns the response into the bean and then calls presenter.parseNetDate with it.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.MyAddressBean;

public class MyAddressProtocol extends BaseNet<MyAddressBean> {
    public MyAddressProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-api.example/userapi/user/getMyAddress";
    }

    @Override
    public void childParse(String result) {
        Gson gson = new Gson();
        // Uncaught Gson exceptions skip the presenter call and propagate.
        MyAddressBean myAddressBean = gson.fromJson(result, MyAddressBean.class);
        presenter.parseNetDate(myAddressBean);
    }
}
