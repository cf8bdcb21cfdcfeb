/*
 * Fetches statistics for one shop and hands the ShopCountBean to an IShopCountPresenter callback.
 * transmitData posts "shopcount" with the shop id. parseNetDate forwards the bean only when the
 * state code is 0. Other codes are ignored without feedback.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopCountBean;
import com.gardatia.buyer.mvp.model.protocol.ShopCountProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家统计数据请求
 */

public class ShopCountPresenter extends InteractivePresenter {

    private IShopCountPresenter iShopCountPresenter;
    private int shopid;

    public ShopCountPresenter(BaseActivity activity, IShopCountPresenter iShopCountPresenter, int shopid ) {
        super(activity);
        this.iShopCountPresenter = iShopCountPresenter;
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopCountProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopCountBean shopCountBean = (ShopCountBean) serializable;
        int code = shopCountBean.getState().getCode();
        String msg = shopCountBean.getState().getMsg();
        // Only success reaches the callback, so a caller waiting on sendShopCountBean gets nothing
        // on failure.
        if(code == 0){
            iShopCountPresenter.sendShopCountBean(shopCountBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopCountMap = new HashMap<>();
        // The key here is "shop_id", unlike the "shopId" used by the comment and coupon requests.
        shopCountMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("shopcount",shopCountMap);
    }

}
