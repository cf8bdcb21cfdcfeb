/*
 * Collects the sign-up form from RegisterActivity, checks it field by field, and posts it as a
 * "regiser" request only when every check passes. Both password fields are MD5-hashed before they
 * go into the request map. getBaseNet supplies a RegisterProtocol built with this presenter.
 * parseNetDate casts the reply to RegisterBean and branches on its state code: a non-zero code
 * shows the server message as a toast, and zero passes the whole reply to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.RegisterBean;
import com.gardatia.buyer.mvp.model.bean.StateBean;
import com.gardatia.buyer.mvp.model.protocol.RegisterProtocol;
import com.gardatia.buyer.mvp.views.activity.RegisterActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.lzy.imagepicker.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends InteractivePresenter {


    public RegisterPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void transmitData() {
        // The cast assumes this presenter was built with a RegisterActivity, because the field
        // views are read directly from it.
        RegisterActivity rActivity = (RegisterActivity) activity;
        Editable  etAccout = rActivity.etAccount.getText();
        Editable  etPass = rActivity.etPass.getText();
        Editable  etRePass = rActivity.etPassConf.getText();
        Editable  etPhone = rActivity.etPhone.getText();
        Editable  etCode = rActivity.etCode.getText();
        Editable  etBir = rActivity.et_accout_bir.getText();
        // The map is filled before validation, so a failed check only shows a toast and the map is
        // discarded unsent.
        Map<String, String> registerMap = new HashMap<>();
        registerMap.put("nickname", etAccout.toString());
        registerMap.put("phone", etPhone.toString());
        registerMap.put("birthday", etBir.toString());
        registerMap.put("password", Utils.toMD5(etPass.toString()));
        registerMap.put("repassword", Utils.toMD5(etRePass.toString()));
        registerMap.put("verifyCode", etCode.toString());
        // An empty referral field still adds the "salesman" key with an empty string, so the key
        // is always present in the request.
        if(TextUtils.isEmpty(rActivity.et_yewu.getText().toString())){
            registerMap.put("salesman","");
        }else {
            registerMap.put("salesman", rActivity.et_yewu.getText().toString());
        }
        // The checks run in a fixed order and stop at the first failure, so only one toast appears
        // per tap. A nickname of "ab" passes the empty check, passes the birthday check if a date
        // is set, then fails the length check because 2 < 3.
        if(TextUtils.isEmpty(etAccout.toString())){
            Toast.makeText(rActivity, "请输入昵称", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(etBir)||etBir.toString().equals("请选择生日")){
            Toast.makeText(rActivity, "请选择生日", Toast.LENGTH_SHORT).show();
        }else if(etAccout.toString().length() < 3){
            Toast.makeText(rActivity,"昵称最少3位", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(etPhone.toString())){
            Toast.makeText(rActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(etPass.toString())){
            Toast.makeText(rActivity, "请输入密码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(etRePass.toString())){
            Toast.makeText(rActivity, "请确定密码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(etCode.toString())){
            Toast.makeText(rActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
        }else{
            baseNet.postNet("regiser",registerMap);
        }
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RegisterProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        RegisterBean registerBean = (RegisterBean) serializable;
        StateBean stateBean = registerBean.getState();
        // Any non-zero code counts as failure and is shown as the server's message; the activity
        // hears only about code 0.
        if(stateBean.getCode() != 0){
            Toast.makeText(activity, stateBean.getMsg(), Toast.LENGTH_SHORT).show();
        }else {
            activity.getNetDate(serializable);
        }
    }
}
