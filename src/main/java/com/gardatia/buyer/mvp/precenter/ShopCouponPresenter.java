/*
 * Requests the vouchers of one shop and forwards the reply to the activity. getBaseNet supplies a
 * ShopCouponProtocol built with this presenter. On a non-zero state code, parseNetDate shows the
 * server message through the application-wide context instead of the activity, so the toast does
 * not depend on the activity instance.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopCouponBean;
import com.gardatia.buyer.mvp.model.protocol.ShopCouponProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家代金券数据请求
 */

public class ShopCouponPresenter extends InteractivePresenter {

    private int shopid;

    public ShopCouponPresenter(BaseActivity activity, int shopid) {
        super(activity);
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopCouponProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopCouponBean shopCouponBean = (ShopCouponBean) serializable;
        if (shopCouponBean.getState().getCode() != 0) {
            Toast.makeText(BuyerApplaction.getInstance(), shopCouponBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // The unconverted Serializable is forwarded, so the activity must cast it to
            // ShopCouponBean itself.
            activity.getNetDate(serializable);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopCouponMap = new HashMap<>();
        // The shop id is sent under the "shopId" key as a decimal string.
        shopCouponMap.put("shopId", Integer.toString(shopid));
        baseNet.postNet("", shopCouponMap);
    }
}
