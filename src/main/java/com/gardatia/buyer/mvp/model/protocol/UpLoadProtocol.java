/*
 * Sends requests to the upload endpoint and hands the reply, parsed into an UpLoadBean, to the
 * presenter given at construction.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.UpLoadBean;
import com.gardatia.buyer.utils.LogUtils;

public class UpLoadProtocol extends BaseNet<UpLoadBean>{

    public UpLoadProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/upload";
    }

    @Override
    public void childParse(String json) {
        // The full raw response is logged before parsing, so it shows up even when Gson then
        // fails.
        LogUtils.i("upload>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+json);
        UpLoadBean upLoadBean = new Gson().fromJson(json, UpLoadBean.class);
        presenter.parseNetDate(upLoadBean);
    }

}
