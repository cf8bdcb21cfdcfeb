/*
 * Searches shops by the keyword given at construction, together with the coordinates saved in
 * SPUtils. transmitData posts "searchShop". parseNetDate forwards the SearchShopBean to the
 * activity only when the state code is 0. Any other code is dropped without feedback.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.SearchShopBean;
import com.gardatia.buyer.mvp.model.protocol.SearchShopProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 根据关键字搜索商家
 */

public class SearchShopPresenter extends InteractivePresenter {

    /**
     * Keyword fixed for this presenter's lifetime; a new search needs a new presenter.
     */
    private String content;

    public SearchShopPresenter(BaseActivity activity, String content) {
        super(activity);
        this.content = content;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new SearchShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        SearchShopBean bean = (SearchShopBean) serializable;
        int code = bean.getState().getCode();
        String msg = bean.getState().getMsg();
        if (code == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        // Coordinates default to an empty string when none are stored, so "lat" and "lng" are then
        // sent empty rather than left out.
        String latitude = (String) SPUtils.get(activity, "latitude", "");
        String longitude = (String) SPUtils.get(activity, "longitude", "");
        HashMap<String, String> searchShopMap = new HashMap<>();
        searchShopMap.put("content", content);
        searchShopMap.put("lng", longitude);
        searchShopMap.put("lat", latitude);
        baseNet.postNet("searchShop", searchShopMap);
    }
}
