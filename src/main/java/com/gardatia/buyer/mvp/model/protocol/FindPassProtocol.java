/*
 * Requests the findStep1 endpoint and maps the reply into a FindPassBean for the inherited
 * presenter, with no fallback when the text fails to parse.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.FindPassBean;
import com.gardatia.buyer.utils.LogUtils;

public class FindPassProtocol extends BaseNet<FindPassBean> {
    public FindPassProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/findStep1";
    }

    @Override
    public void childParse(String s) {
        // Logs the raw reply before parsing, so it is recorded even if Gson throws.
        LogUtils.i("findpass"+s);
        FindPassBean findPassBean=new Gson().fromJson
                (s, FindPassBean.class);
        presenter.parseNetDate(findPassBean);
    }
}
