/*
 * Callback through which a presenter hands a decoded ShopProductListBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.ShopProductListBean;

public interface IShopProductListPresenter{
    void sendShopProductListBean(ShopProductListBean shopProductListBean);
}
