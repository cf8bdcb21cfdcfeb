/*
 * Requests the comment list for one shop and comment type, with an optional status filter. The
 * result goes to an IShopCommentPresenter callback rather than the activity. transmitData posts
 * "shopcomment". parseNetDate calls sendShopCommentBean only for state code 0, and drops other
 * codes without a toast.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopCommentBean;
import com.gardatia.buyer.mvp.model.protocol.ShopCommentProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家评论列表数据请求
 */

public class ShopCommentPresenter extends InteractivePresenter {

    private IShopCommentPresenter iShopCommentPresenter;
    private int shopid, typeid;
    /**
     * Optional filter; null means no "status" key is sent.
     */
    private String status;

    public ShopCommentPresenter(BaseActivity activity,IShopCommentPresenter iShopCommentPresenter,int shopid,int typeid,String status) {
        super(activity);
        this.iShopCommentPresenter = iShopCommentPresenter;
        this.shopid = shopid;
        this.typeid = typeid;
        this.status = status;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopCommentProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopCommentBean shopCommentBean = (ShopCommentBean) serializable;
        int code = shopCommentBean.getState().getCode();
        String msg = shopCommentBean.getState().getMsg();
        if(code == 0){
            iShopCommentPresenter.sendShopCommentBean(shopCommentBean);
        }
    }

    @Override
    public void transmitData() {
        // Both branches send the same shopId and type, each converted to a decimal string (shopid
        // 12 becomes "12"). They differ only in whether "status" is added.
        if(status == null){
            HashMap<String,String> shopCommentMap = new HashMap<>();
            shopCommentMap.put("shopId",shopid+"");
            shopCommentMap.put("type",Integer.toString(typeid));
            baseNet.postNet("shopcomment",shopCommentMap);
        }else {
            HashMap<String,String> shopCommentMap = new HashMap<>();
            shopCommentMap.put("shopId",shopid+"");
            shopCommentMap.put("type",Integer.toString(typeid));
            shopCommentMap.put("status",status);
            baseNet.postNet("shopcomment",shopCommentMap);
        }
    }
}
