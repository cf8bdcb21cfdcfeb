/*
 * Order remark screen with a back button, a text field and a submit label. initView binds the
 * three views, and initListener routes taps on the back button and the label to onClick, which
 * switches on the view id. initData and getNetDate fetch nothing.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class RemarkActivity extends BaseActivity {

    private ImageButton ibBack;
    private EditText etRemark;
    private TextView tvRemark;

    @Override
    protected int initLayout() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ibBack.setOnClickListener(this);
        tvRemark.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {
        // Only ib_back and tv_remark are registered, so these are the only two ids this switch
        // receives.
        switch (v.getId()) {
            case R.id.ib_back: // 返回

                break;

            case R.id.tv_remark:
                break;
        }
    }
}
