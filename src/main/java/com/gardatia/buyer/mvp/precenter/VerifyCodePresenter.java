/*
 * Asks the server to send a verification code to the phone number typed on the register, login or
 * find-password screen, and reports the result in a toast. transmitData reads etPhone from
 * whichever of these three activities hosts the presenter and posts it as "phone" to "verifycode"
 * through the inherited baseNet. parseNetDate then receives the reply as a VerifyCodeBean and
 * chooses the toast by its state code.
 */
package com.gardatia.buyer.mvp.precenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.StateBean;
import com.gardatia.buyer.mvp.model.bean.VerifyCodeBean;
import com.gardatia.buyer.mvp.model.protocol.VerifyCodeProtocol;
import com.gardatia.buyer.mvp.views.activity.FindPassActivity;
import com.gardatia.buyer.mvp.views.activity.LoginActivity;
import com.gardatia.buyer.mvp.views.activity.RegisterActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

/**
 * 获取验证码
 */
public class VerifyCodePresenter extends InteractivePresenter {

    public VerifyCodePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        // Returns a new VerifyCodeProtocol that is given this presenter.
        return new VerifyCodeProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netData) {
        // The cast expects a VerifyCodeBean; any other payload type would throw
        // ClassCastException.
        VerifyCodeBean verifyCodeBean= (VerifyCodeBean) netData;
        StateBean stateBean = verifyCodeBean.getState();
        // A non-zero state code is a failure and is shown with the server's own message; code 0
        // shows a fixed notice that the code was sent.
        if(stateBean.getCode()!=0){
            Toast.makeText(activity, stateBean.getMsg(), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity, "消息已经发送请注意查收验证码!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // Only the register screen rejects an empty number before posting. Login and find-password
        // post whatever is typed, and any other host activity sends nothing.
        if(activity instanceof RegisterActivity){
            RegisterActivity registerActivity= (RegisterActivity) activity;
            String phone= registerActivity.etPhone.getText().toString();
            if(TextUtils.isEmpty(phone)){
                Toast.makeText(registerActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
            }else{
                baseNet.postNet("verifycode","phone",phone);
            }
        }else if(activity instanceof LoginActivity){
            LoginActivity loginActivity= (LoginActivity) activity;
            String phone= loginActivity.etPhone.getText().toString();
            baseNet.postNet("verifycode","phone",phone);
        }else if(activity instanceof FindPassActivity){
            FindPassActivity findPassActivity= (FindPassActivity) activity;
            String phone= findPassActivity.etPhone.getText().toString();
            baseNet.postNet("verifycode","phone",phone);
        }
    }
}
