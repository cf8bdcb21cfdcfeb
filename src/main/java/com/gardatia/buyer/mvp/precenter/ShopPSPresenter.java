/*
 * Requests a shop's delivery order types and fees. It sends a self-pickup flag, a category, an
 * order type and a coordinate pair fixed at construction. transmitData posts "shopps".
 * parseNetDate forwards the ShopPSBean to the IShopPSPresenter callback only when the state code
 * is 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopPSBean;
import com.gardatia.buyer.mvp.model.protocol.ShopPSProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家配送订单类型及费用数据请求
 */

public class ShopPSPresenter extends InteractivePresenter {

    private IShopPSPresenter iShopPSPresenter;
    /**
     * Sent as the "self" parameter in decimal form, for example 1 becomes "1".
     */
    private int state;
    /**
     * Sent unchanged. HashMap accepts null, so a null id is passed through as a null value.
     */
    private String categoryid, typeid;
    private double latitude, longitude;


    public ShopPSPresenter(BaseActivity activity, IShopPSPresenter iShopPSPresenter, int state, String categoryid, String typeid, double latitude, double longitude) {
        super(activity);
        this.iShopPSPresenter = iShopPSPresenter;
        this.state = state;
        this.categoryid = categoryid;
        this.typeid = typeid;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopPSProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopPSBean shopPSBean = (ShopPSBean) serializable;
        int code = shopPSBean.getState().getCode();
        if (code == 0) {
            iShopPSPresenter.sendShopPSBean(shopPSBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopPSMap = new HashMap<>();
        shopPSMap.put("self", state + "");
        shopPSMap.put("category", categoryid);
        shopPSMap.put("ordertype", typeid);
        // String concatenation uses Double.toString, so 31.2 becomes "31.2" and a very small value
        // can appear in exponent form, such as "1.0E-4".
        shopPSMap.put("lat", latitude + "");
        shopPSMap.put("lng", longitude + "");
        baseNet.postNet("shopps", shopPSMap);

    }
}
