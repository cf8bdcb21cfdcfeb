/*
 * Fetches a shop's rating summary and hands the ShopScoreBean to an IShopScorePresenter callback.
 * transmitData posts "shopscore" with the shop id. parseNetDate forwards the bean only for state
 * code 0, and ignores other codes without feedback.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopScoreBean;
import com.gardatia.buyer.mvp.model.protocol.ShopScoreProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家评价统计数据请求
 */

public class ShopScorePresenter extends InteractivePresenter {

    private IShopScorePresenter iShopScorePresenter;
    private int shopid;

    public ShopScorePresenter(BaseActivity activity,IShopScorePresenter iShopScorePresenter,int shopid) {
        super(activity);
        this.iShopScorePresenter = iShopScorePresenter;
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopScoreProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopScoreBean shopScoreBean = (ShopScoreBean) serializable;
        int code = shopScoreBean.getState().getCode();
        String msg = shopScoreBean.getState().getMsg();
        // The message is read but not shown, so callers learn of failure only by the callback
        // never firing.
        if(code == 0){
            iShopScorePresenter.sendShopScoreBean(shopScoreBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopScoreHashMap = new HashMap<>();
        // The key is "shop_id", matching the shop info and product list requests.
        shopScoreHashMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("shopscore",shopScoreHashMap);

    }
}
