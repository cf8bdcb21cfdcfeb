/*
 * Callback through which a presenter hands a decoded BulletinBean to its view.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.BulletinBean;

public interface IBulletinPresenter {
    void onGetHomeNotice(BulletinBean bulletinBean);
}
