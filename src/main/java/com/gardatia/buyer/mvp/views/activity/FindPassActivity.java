/*
 * Runs the first step of password recovery. The code button asks VerifyCodePresenter to send a
 * verification code, and the verify button runs FindPassPresenter, both built with this activity.
 * Any reply that reaches getNetDate is treated as success and is not inspected. It shows a toast
 * and opens RetrievePassActivity with the typed phone number.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.precenter.FindPassPresenter;
import com.gardatia.buyer.mvp.precenter.VerifyCodePresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * 类描述：找回密码界面
 */
public class FindPassActivity extends BaseActivity {

    private ImageButton ibPre;
    private TextView tvTitle;
    public EditText etPhone;
    public EditText etCode;
    private ImageButton ibCode;
    private TextView tvVerify;
    private FindPassPresenter passPresenter;
    private VerifyCodePresenter codePresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_find_pass;
    }

    @Override
    protected void initData() {
        tvTitle.setText("找回密码");
        tvVerify.setText("验证");
        passPresenter = new FindPassPresenter(this);
        codePresenter = new VerifyCodePresenter(this);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        ibCode.setOnClickListener(this);
        tvVerify.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        etPhone = (EditText) findViewById(R.id.et_findps_account);
        etCode = (EditText) findViewById(R.id.et_findps);
        ibCode = (ImageButton) findViewById(R.id.ib_findps_code);
        tvVerify = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        // The phone number typed on this page is passed on under the name "phone", so the next
        // screen works with the same account.
        PageAnim.leftInAnimClose(this, RetrievePassActivity.class, etPhone.getText().toString(), "phone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_login:
                passPresenter.transmitData();
                break;
            case R.id.ib_findps_code:
                //获取验证码
                codePresenter.transmitData();
                break;
            default:
                break;
        }
    }
}
