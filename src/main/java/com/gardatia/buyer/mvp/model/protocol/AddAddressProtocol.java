/*
 * Sends the add-address request to the endpoint from getChildUrl and maps the reply into an
 * AddAddressBean handed to the inherited presenter through parseNetDate.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.AddAddressBean;

public class AddAddressProtocol extends BaseNet<AddAddressBean> {
    public AddAddressProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/address";
    }

    @Override
    public void childParse(String s) {
        // There is no fallback here, so a JsonSyntaxException from Gson leaves childParse
        // uncaught.
        AddAddressBean addAddressBean=new Gson().fromJson
                (s, AddAddressBean.class);
        presenter.parseNetDate(addAddressBean);
    }
}
