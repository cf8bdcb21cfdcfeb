/*
 * Fetches the home shop list for a location. The constructor copies HomeFragment's static latitude
 * and longitude, and transmitData posts them as "HomeShop" through HomeShopProtocol. On success
 * parseNetDate passes the HomeShopBean to the IHomeShopPresenter callback; on failure it turns off
 * the fragment's refresh indicator.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.HomeShopBean;
import com.gardatia.buyer.mvp.model.protocol.HomeShopProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;

import java.io.Serializable;
import java.util.HashMap;

public class HomeShopPresenter extends InteractivePresenter {
    private IHomeShopPresenter iHomeShopPresenter;
    private HomeFragment fragment;
    /**
     * These are a snapshot taken in the constructor, so later changes to HomeFragment's
     * coordinates don't affect this instance's requests.
     */
    private double latitude;
    private double longitude;

    public HomeShopPresenter(BaseActivity activity, IHomeShopPresenter iHomeShopPresenter, HomeFragment fragment) {
        super(activity);
        this.iHomeShopPresenter = iHomeShopPresenter;
        this.fragment = fragment;
        this.latitude = HomeFragment.latitude;
        this.longitude = HomeFragment.longitude;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new HomeShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        HomeShopBean shopBean = (HomeShopBean) netBean;
        int code = shopBean.getState().getCode();
        String msg = shopBean.getState().getMsg();
        if (code == 0) {
            iHomeShopPresenter.sendHomeShopBean(shopBean);
        } else {
            // On a non-zero code the callback isn't called; only the fragment's refresh indicator
            // is switched off here.
            fragment.refresh.setRefreshing(false);
        }

    }

    @Override
    public void transmitData() {
        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns the coordinates into text, so a longitude of 120.15 is sent
        // as "120.15".
        map.put("lng", "" + longitude);
        map.put("lat", "" + latitude);
        baseNet.postNet("HomeShop", map);
    }
}
