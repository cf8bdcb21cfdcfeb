/*
 * HomeShopPresenter calls this callback with the shop bean on state code 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.HomeShopBean;

public interface IHomeShopPresenter{
    void sendHomeShopBean(HomeShopBean homeShopBean);
}
