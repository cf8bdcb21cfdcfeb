/*
 * Callback through which a presenter hands a decoded MeBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.MeBean;

public interface IMePresenter{
    void sendMeBean(MeBean meBean);
}
