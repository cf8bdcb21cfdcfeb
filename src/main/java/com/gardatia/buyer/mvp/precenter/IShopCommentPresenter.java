/*
 * Callback through which a presenter hands a decoded ShopCommentBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.ShopCommentBean;

public interface IShopCommentPresenter{
    void sendShopCommentBean(ShopCommentBean shopCommentBean);
}
