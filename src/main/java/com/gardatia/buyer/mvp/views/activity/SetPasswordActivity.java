/*
 * First step of setting a password. When the PasswordView reports its input complete, the value is
 * shown masked, the view is cleared, and RePasswordActivity is started for a result with the
 * password as an extra. This screen finishes only when that result carries code 0.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.OnPasswordInputFinish;
import com.gardatia.buyer.mvp.views.view.PasswordView;

import java.io.Serializable;

public class SetPasswordActivity extends BaseActivity{

    private PasswordView pwdView;
    private String password;

    @Override
    protected int initLayout() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initData() {
        // Registered in initData, so it relies on initView having bound pwdView first.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Every character is replaced with "*", so the toast shows only the length; for
                // example, "123456" appears as "******".
                Toast.makeText(getApplicationContext(), pwdView.getStrPassword().replaceAll(".", "*"), Toast.LENGTH_SHORT).show();
                // Read before clearall, which empties the view.
                password = pwdView.getStrPassword();
                pwdView.clearall();
                Intent intent = new Intent(SetPasswordActivity.this,RePasswordActivity.class);
                intent.putExtra("password",password);
                // Request code 6 matches the case handled in onActivityResult.
                startActivityForResult(intent,6);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 6:
                // Expects an Integer "code" extra. Any value other than 0 keeps this screen open
                // for another attempt.
                int code = (Integer) data.getExtras().get("code");
                if (code == 0){
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        pwdView = (PasswordView) findViewById(R.id.pwd_view);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {
    }
}
