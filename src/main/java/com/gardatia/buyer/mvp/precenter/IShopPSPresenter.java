/*
 * Callback through which a presenter hands a decoded ShopPSBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.ShopPSBean;

public interface IShopPSPresenter{
    void sendShopPSBean(ShopPSBean shopPSBean);
}
