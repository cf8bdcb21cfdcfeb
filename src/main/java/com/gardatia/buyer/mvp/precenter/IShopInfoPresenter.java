/*
 * Callback through which a presenter hands a decoded ShopInfoBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;

public interface IShopInfoPresenter{
    void sendShopInfoBean(ShopInfoBean shopInfoBean);
}
