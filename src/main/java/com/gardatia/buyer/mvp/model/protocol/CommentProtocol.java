/*
 * Submits to the comment endpoint and parses its reply into a CommentBean for the inherited
 * presenter. It retries once, on text rewritten by JsonExceptionUtil.changeException, when the
 * first parse throws JsonSyntaxException.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.CommentBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;
import com.gardatia.buyer.utils.LogUtils;

/**
 * Extends the raw BaseNet with no type argument, unlike most sibling protocols, so the generic
 * type does not tie it to CommentBean.
 */
public class CommentProtocol extends BaseNet{
    public CommentProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.buyer-api.example/userapi/user/comment";
    }

    @Override
    public void childParse(String json) {
        try{
            LogUtils.i("comment"+json);
            CommentBean commentBean=new Gson().fromJson
                    (json,CommentBean.class);
            presenter.parseNetDate(commentBean);
        }catch (JsonSyntaxException e){
            CommentBean commentBean=new Gson().fromJson
                    (JsonExceptionUtil.changeException(json),CommentBean.class);
            presenter.parseNetDate(commentBean);
        }
    }
}
