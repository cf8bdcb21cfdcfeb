/*
 * Callback through which a presenter hands a decoded ShopScoreBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.ShopScoreBean;

public interface IShopScorePresenter{
    void sendShopScoreBean(ShopScoreBean shopScoreBean);
}
