/*
 * HomeBannerPresenter calls this callback with the banner bean on state code 0.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.bean.HomeBannerBean;

public interface IHomeBannerPresenter {
    void onGetHomeBanner(HomeBannerBean bannerBean);
}
