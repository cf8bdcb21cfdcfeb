/*
 * Fetches the category endpoint and turns its reply into a CategoryBean for the inherited
 * presenter. A JsonSyntaxException on the raw text triggers one retry on rewritten text.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.CategoryBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

public class CategoryProtocol extends BaseNet<CategoryBean> {
    public CategoryProtocol(InteractivePresenter presenter) {
        super(presenter);
    }
    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/category";
    }

    @Override
    public void childParse(String s) {
        try{
            CategoryBean categoryBean=new Gson().fromJson
                    (s, CategoryBean.class);
            presenter.parseNetDate(categoryBean);
        }catch (JsonSyntaxException e){
            // This retry uses changeException2 rather than the changeException that the sibling
            // protocols use, so a change to one helper does not reach the other path.
            CategoryBean categoryBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException2(s), CategoryBean.class);
            presenter.parseNetDate(categoryBean);
        }

    }
}
