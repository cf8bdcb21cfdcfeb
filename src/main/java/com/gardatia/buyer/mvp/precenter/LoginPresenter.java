/*
 * Drives the login screen. Two text watchers keep a tally of how many of the account and password
 * fields hold acceptable input, and notifyChange enables the login button once the tally reaches
 * 2; the watchers work only after setListener is called. transmitData posts the account and the
 * MD5 of the password as "login". A failed reply shows the message, clears the password and
 * dismisses the progress dialog, while success passes the LoginBean to the activity.
 */
package com.gardatia.buyer.mvp.precenter;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.LoginBean;
import com.gardatia.buyer.mvp.model.bean.StateBean;
import com.gardatia.buyer.mvp.model.protocol.LoginProtocol;
import com.gardatia.buyer.mvp.views.activity.LoginActivity;
import com.gardatia.buyer.mvp.views.base.BaseTextWatcher;
import com.gardatia.buyer.utils.RegularUtil;
import com.lzy.imagepicker.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends InteractivePresenter {
    /**
     * The login button is enabled only while this tally is 2 or more.
     */
    private int fontCount = 0;//存放进入几个listener
    /**
     * Records whether the account field is counted at the moment, so repeated valid edits add only
     * once and turning invalid takes away exactly one.
     */
    private boolean reFlag = false;//重复标记标记
    private final TextView tvLogin;
    private final EditText etAccount;
    private final EditText etPass;
    LoginActivity activity;
    private String pass;
    private String phone;

    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.activity = activity;
        this.tvLogin = activity.tvLogin;
        this.etAccount = activity.etPhone;
        this.etPass = activity.etpass;
    }

    public void setListener() {
        etAccount.addTextChangedListener(accountListener);
        etPass.addTextChangedListener(passListener);
    }

    private BaseTextWatcher accountListener = new BaseTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // bgFlag picks the account rule: RegularUtil.MatchesNum with bounds 5 and 20 when it
            // is set, otherwise the mobile number check.
            if (activity.bgFlag) {
                boolean valid = RegularUtil.MatchesNum(s.toString(), 5, 20);
                // For example, once the account becomes valid the tally goes from 0 to 1 and
                // reFlag is set; an edit that makes it invalid brings the tally back to 0.
                if (valid && !reFlag) {
                    fontCount++;
                    reFlag = true;
                }
                if (reFlag && !valid) {
                    reFlag = false;
                    fontCount--;
                }
                notifyChange();
            } else {
                boolean valid = RegularUtil.isMobileNO(s.toString());
                if (valid && !reFlag) {
                    fontCount++;
                    reFlag = true;
                }
                //如果没有变化，重新编辑,fontCount要还原
                if (reFlag && !valid) {
                    reFlag = false;
                    fontCount--;
                }
                notifyChange();
            }

        }
    };
    BaseTextWatcher passListener = new BaseTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This counts only when the whole text was just inserted into an empty field, such as
            // the first typed character; later keystrokes don't count again.
            if (count > 0 && before == 0 && s.length() == count) {
                fontCount++;
            }
            //密码被清空时计数减一
            if (s.length() == 0 && before > 0 && fontCount != 0) {
                fontCount--;
            }
            notifyChange();
        }
    };

    /**
     * Both watchers call this after every change, so the button always follows the latest tally; a
     * valid account plus a non-empty password gives 2 and enables it.
     */
    public void notifyChange() {
        if (fontCount < 2) {
            tvLogin.setEnabled(false);
            tvLogin.setBackgroundResource(R.drawable.login_bg);
        } else {
            tvLogin.setEnabled(true);
            tvLogin.setBackgroundResource(R.drawable.btn_red_selector);
        }
    }

    @Override
    protected BaseNet getBaseNet() {
        return new LoginProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable netBean) {
        LoginBean loginBean = (LoginBean) netBean;
        StateBean statebean = loginBean.getState();
        // The progress dialog is dismissed here only on failure; on success the bean goes to the
        // activity unchanged.
        if (statebean.getCode() != 0) {
            Toast.makeText(activity, statebean.getMsg(), Toast.LENGTH_SHORT).show();
            activity.etpass.setText("");
            activity.progressDialog.dismiss();
        } else {
            activity.getNetDate(netBean);
        }
    }

    @Override
    public void transmitData() {
        pass = activity.etpass.getText().toString();
        phone = activity.etPhone.getText().toString();
        Map<String, String> map = new HashMap<>();
        // Both modes send type "1"; with bgFlag set the account text is sent as both nickname and
        // phone, otherwise only as phone.
        if (activity.bgFlag) {
            map.put("type", "1");
            map.put("nickname", phone);
            map.put("phone", phone);
        } else {
            map.put("type", "1");
            map.put("phone", phone);
        }
        // The password is sent as Utils.toMD5 of the typed text, never as the typed text itself.
        map.put("password", Utils.toMD5(pass));
        baseNet.postNet("login", map);
    }

    /**
     * On any message, this handler shows a login failure toast and dismisses the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
        }
    };
}
