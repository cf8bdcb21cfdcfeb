/*
 * Loads the announcement data. transmitData posts "bulletin" with no parameters, and on success
 * parseNetDate passes the BulletinBean to the IBulletinPresenter callback rather than to the
 * activity.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.BulletinBean;
import com.gardatia.buyer.mvp.model.protocol.BulletinProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.LogUtils;

import java.io.Serializable;

/**
 * 公告界面
 */
public class BulletinPresenter extends InteractivePresenter {
    private IBulletinPresenter iBulletinPresenter;
    public BulletinPresenter(BaseActivity activity,IBulletinPresenter iBulletinPresenter) {
        super(activity);
        this.iBulletinPresenter=iBulletinPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new BulletinProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable entity) {
        LogUtils.e("走到这里");
        BulletinBean bulletinBean=(BulletinBean)entity;
        // Replies with a nonzero code are ignored without any message. The callback fires only for
        // code 0.
        if(bulletinBean.getState().getCode()==0){
            iBulletinPresenter.onGetHomeNotice(bulletinBean);
        }
    }

    @Override
    public void transmitData() {
        // This call uses the postNet overload without a parameter map, so no token or uid is sent.
        baseNet.postNet("bulletin");
    }
}
