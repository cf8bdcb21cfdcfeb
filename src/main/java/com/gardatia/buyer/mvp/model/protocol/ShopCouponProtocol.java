/*
 * Fetches a shop's coupon data by giving BaseNet the coupon endpoint and turning its JSON reply
 * into a ShopCouponBean. childParse hands the parsed bean to the InteractivePresenter passed to
 * the constructor.
 */
package com.gardatia.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopCouponBean;
import com.gardatia.buyer.utils.JsonExceptionUtil;

/**
 * 商家优惠券
 */
public class ShopCouponProtocol extends BaseNet<ShopCouponBean> {

    public ShopCouponProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://api.shop.example/userapi/user/getShopCoupon";
    }

    @Override
    public void childParse(String json) {
        // A first Gson failure is retried once on the text returned by
        // JsonExceptionUtil.changeException. If that second parse also fails, the
        // JsonSyntaxException is not caught and leaves childParse, and the presenter is not
        // called.
        try {
            ShopCouponBean couponBean = new Gson().fromJson(json, ShopCouponBean.class);
            presenter.parseNetDate(couponBean);

        } catch (JsonSyntaxException e) {
            ShopCouponBean couponBean = new Gson().fromJson(JsonExceptionUtil.changeException(json), ShopCouponBean.class);
            presenter.parseNetDate(couponBean);
        }
    }
}
