/*
 * Screen for entering a new password during password recovery. It reads the phone number from the
 * launching intent and creates a RetrievePassPresenter bound to this activity. Tapping submit
 * calls the presenter. When a result comes back, it shows a success toast and returns to the login
 * screen with a left-in animation. The two password fields and the phone number are public, so
 * code holding this activity can read them.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.precenter.RetrievePassPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

public class RetrievePassActivity extends BaseActivity {

    private ImageButton ibPre;
    private TextView tvTitle;
    public EditText etPass;
    public EditText etEnsure;
    private TextView tvOk;
    private RetrievePassPresenter passPresenter;
    public String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_retrieve_pass;
    }

    @Override
    protected void initData() {
        // Labels are set here rather than in initView, so this relies on initView having already
        // bound tvOk and tvTitle.
        tvOk.setText("确认提交");
        tvTitle.setText("找回密码");
        // This is null when the launching intent carries no "phone" extra.
        phone = getIntent().getStringExtra("phone");
        passPresenter = new RetrievePassPresenter(this);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        etPass = (EditText) findViewById(R.id.et_new_retrieve);
        etEnsure = (EditText) findViewById(R.id.et_ensure_retrieve);
        tvOk = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
        PageAnim.leftInAnimClose(this, LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            // The submit button reuses the tv_login id from the layout.
            case R.id.tv_login://确认提交
                passPresenter.transmitData();
                break;
        }
    }
}
