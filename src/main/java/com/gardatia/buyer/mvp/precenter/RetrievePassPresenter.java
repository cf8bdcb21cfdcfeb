/*
 * Sends a password reset for the phone number held by RetrievePassActivity, with the new password
 * and its confirmation both MD5-hashed. No local checks run before posting. parseNetDate shows the
 * server message as a toast on a non-zero state code, and otherwise forwards the reply to the
 * activity's getNetDate.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RetrievePassBean;
import com.gardatia.buyer.mvp.model.protocol.RetrievePassProtocol;
import com.gardatia.buyer.mvp.views.activity.RetrievePassActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.lzy.imagepicker.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RetrievePassPresenter extends InteractivePresenter {
    public RetrievePassPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RetrievePassProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        RetrievePassBean passBean = (RetrievePassBean) serializable;
        if (passBean.getState().getCode() != 0) {
            Toast.makeText(activity, passBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            activity.getNetDate(serializable);
        }
    }

    @Override
    public void transmitData() {
        // The phone number comes from a plain field on the activity, not from an input view, so it
        // must be set before this runs.
        RetrievePassActivity passActivity = (RetrievePassActivity) activity;
        String ensure = passActivity.etEnsure.getText().toString();
        String pass = passActivity.etPass.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", passActivity.phone);
        map.put("password", Utils.toMD5(pass));
        map.put("repassword", Utils.toMD5(ensure));
        baseNet.postNet("retrieve", map);

    }
}
