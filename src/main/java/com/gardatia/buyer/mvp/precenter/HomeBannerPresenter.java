/*
 * Loads the home banner. transmitData posts "HomeBanner" with no parameters through
 * HomeBannerProtocol, and parseNetDate hands the decoded HomeBannerBean to the
 * IHomeBannerPresenter callback given to the constructor.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.HomeBannerBean;
import com.gardatia.buyer.mvp.model.protocol.HomeBannerProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class HomeBannerPresenter extends InteractivePresenter {
    public IHomeBannerPresenter iHomeBannerPresenter;

    public HomeBannerPresenter(BaseActivity activity, IHomeBannerPresenter iHomeBannerPresenter) {
        super(activity);
        this.iHomeBannerPresenter = iHomeBannerPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new HomeBannerProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        HomeBannerBean bannerBean = (HomeBannerBean) netBean;
        int code = bannerBean.getState().getCode();
        String msg = bannerBean.getState().getMsg();
        if (code == 0) {
            iHomeBannerPresenter.onGetHomeBanner(bannerBean);
        }
    }

    @Override
    public void transmitData() {
        baseNet.postNet("HomeBanner");
    }
}
