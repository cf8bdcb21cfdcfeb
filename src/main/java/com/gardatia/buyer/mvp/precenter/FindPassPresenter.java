/*
 * Starts password recovery. transmitData reads the phone number and verification code typed into a
 * FindPassActivity and posts them under the "findpass" key. parseNetDate toasts the server message
 * when the FindPassBean code is nonzero and otherwise forwards the bean to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.FindPassBean;
import com.gardatia.buyer.mvp.model.protocol.FindPassProtocol;
import com.gardatia.buyer.mvp.views.activity.FindPassActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FindPassPresenter extends InteractivePresenter {


    public FindPassPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new FindPassProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable info) {

        FindPassBean findPassBean = (FindPassBean) info;
        if (findPassBean.getState().getCode() != 0) {
            // Here the toast uses the activity as context, not the application instance that
            // several sibling presenters use.
            Toast.makeText(activity, findPassBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // 成功
            activity.getNetDate(info);
        }

    }

    @Override
    public void transmitData() {
        // The presenter must have been built with a FindPassActivity, or this cast fails; both
        // texts are sent as typed, with no local checks.
        FindPassActivity findPassActivity = (FindPassActivity) activity;
        String phone = findPassActivity.etPhone.getText().toString();
        String code = findPassActivity.etCode.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        baseNet.postNet("findpass", map);
    }
}
