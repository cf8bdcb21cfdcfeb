/*
 * Loads one shop's details with the stored login token. The result is delivered to an
 * IShopInfoPresenter callback when one was given, and to the activity's getNetDate otherwise.
 * transmitData posts "shopinfo". parseNetDate acts only on state code 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.mvp.model.protocol.ShopInfoProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.TokenUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家信息数据请求
 */

public class ShopInfoPresenter extends InteractivePresenter {

    private IShopInfoPresenter iShopInfoPresenter;
    private int shopid;

    public ShopInfoPresenter(BaseActivity activity, int shopid, IShopInfoPresenter iShopInfoPresenter) {
        super(activity);
        this.iShopInfoPresenter = iShopInfoPresenter;
        this.shopid = shopid;
    }

    /**
     * This constructor leaves shopid at its default of 0, so transmitData then sends "shop_id" as
     * "0".
     */
    public ShopInfoPresenter(BaseActivity activity, IShopInfoPresenter iShopInfoPresenter) {
        super(activity);
        this.iShopInfoPresenter = iShopInfoPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopInfoProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopInfoBean shopInfoBean = (ShopInfoBean) serializable;
        int code = shopInfoBean.getState().getCode();
        String msg = shopInfoBean.getState().getMsg();
        if (code == 0) {
            // A null callback means the activity consumes the result. Either way, only one of the
            // two receives it.
            if (iShopInfoPresenter != null) {
                iShopInfoPresenter.sendShopInfoBean(shopInfoBean);
            } else {
                activity.getNetDate(shopInfoBean);
            }
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopinfoMap = new HashMap<>();
        // The token from TokenUtils goes into the request together with the shop id.
        shopinfoMap.put("token", TokenUtils.getToken());
        shopinfoMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("shopinfo", shopinfoMap);

    }
}
