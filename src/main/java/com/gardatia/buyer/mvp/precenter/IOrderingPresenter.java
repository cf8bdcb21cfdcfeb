/*
 * Callback through which a presenter hands a decoded OrderingBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.OrderingBean;

public interface IOrderingPresenter{
    void sendOrderingBean(OrderingBean orderingBean);
}
