/*
 * Confirms a new payment password: the previous screen passes the first entry as the "password"
 * extra, and the user types it again in a PasswordView. A match sends both values through
 * PayPassPresenter, whose answer comes back in getNetDate. On success it returns result code 6
 * with a "code" extra of 0 and closes; on failure it shows the message and clears the input.
 * Leaving by a key press also sets result 6, with code -1, so the caller can tell a cancel from a
 * success.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.PayPassBean;
import com.gardatia.buyer.mvp.precenter.PayPassPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.OnPasswordInputFinish;
import com.gardatia.buyer.mvp.views.view.PasswordView;

import java.io.Serializable;
import java.util.HashMap;

public class RePasswordActivity extends BaseActivity {
   private PasswordView pwdView;
    @Override
    protected int initLayout() {
        return R.layout.activity_repassword;
    }

    @Override
    protected void initData() {
        // pwdView is bound in initView, which must run first; this relabels the input's prompt for
        // the confirmation step.
        pwdView.getPassword().setText("确认密码");
        Bundle bundle = getIntent().getExtras();
        // Assumes the extras exist and hold a non-null "password"; otherwise the comparison below
        // throws.
        final String password = (String) bundle.get("password");
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String rePassword = pwdView.getStrPassword();
                // A mismatch clears all digits so the user starts the confirmation over.
                if (password.equals(rePassword)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("repaypass", rePassword);
                    params.put("paypass", password);
                    PayPassPresenter payPassPresenter = new PayPassPresenter(RePasswordActivity.this, params);
                    payPassPresenter.transmitData();
                } else {
                    Toast.makeText(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    pwdView.clearall();
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        pwdView= (PasswordView) findViewById(R.id.pwd_view);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        PayPassBean payPassBean= (PayPassBean) serializable;
        int code = payPassBean.getState().getCode();
        String msg = payPassBean.getState().getMsg();
        if (code == 0) {
            Toast.makeText(getApplicationContext(), "密码设置成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("code", code);
            // The result code is 6 in both outcomes; only the "code" extra tells them apart.
            setResult(6, intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            pwdView.clearall();
        }
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for any key, not only back, and overwrites any earlier result before the default
        // key handling.
        Intent intent = new Intent();
        intent.putExtra("code", -1);
        setResult(6, intent);
        return super.onKeyDown(keyCode, event);
    }
}
