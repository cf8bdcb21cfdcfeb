/*
 * Callback through which a presenter hands a decoded DealCartBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.DealCartBean;

public interface IDealCartPresenter{
    void sendDealCartBean(DealCartBean dealCartBean);
}
