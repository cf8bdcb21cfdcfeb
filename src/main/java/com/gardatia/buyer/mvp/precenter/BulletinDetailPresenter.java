/*
 * Presenter for one bulletin: transmitData posts the stored id through the BulletinDetailProtocol
 * that getBaseNet builds. parseNetDate then receives the parsed bean and either toasts the
 * server's message on a nonzero state code or passes the bean to the activity's getNetDate.
 */
package com.gardatia.buyer.mvp.precenter;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.BulletinDetailBean;
import com.gardatia.buyer.mvp.model.protocol.BulletinDetailProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 公告详情
 */
public class BulletinDetailPresenter extends InteractivePresenter {

    /**
     * Bulletin id given by the caller, sent unchanged as the "id" form field.
     */
    private String id;

    public BulletinDetailPresenter(BaseActivity activity, String id) {
        super(activity);
        this.id = id;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new BulletinDetailProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {
        BulletinDetailBean bulletinDetailBean = (BulletinDetailBean) info;
        // Code 0 is the only success; any other code stops here, so the activity never gets the
        // bean.
        if (bulletinDetailBean.getState().getCode() != 0) {
            ToastUtil.show(activity, bulletinDetailBean.getState().getMsg());
        } else {
            activity.getNetDate(info);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        baseNet.postNet("bulletindetail", map);
    }
}
