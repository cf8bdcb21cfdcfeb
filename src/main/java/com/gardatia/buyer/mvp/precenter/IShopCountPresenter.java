/*
 * Callback through which a presenter hands a decoded ShopCountBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.ShopCountBean;

public interface IShopCountPresenter{
    void sendShopCountBean(ShopCountBean shopCountBean);
}
