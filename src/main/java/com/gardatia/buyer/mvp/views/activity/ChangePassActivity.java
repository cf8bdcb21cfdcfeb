/*
 * Password-change screen. initView binds the two password fields and creates a ChangePassPresenter
 * with this activity, and the submit tap in onClick is handed to that presenter's transmitData.
 * The password fields are public, so code holding this activity can reach them directly.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.precenter.ChangePassPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

public class ChangePassActivity extends BaseActivity {

    public EditText passWord;
    public EditText rePassWord;

    private ChangePassPresenter changePassPresenter;
    private TextView tvUpdate;
    private TextView tvTitle;
    private ImageButton ibPre;

    @Override
    protected int initLayout() {
        return R.layout.activity_changepass;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        tvUpdate.setText("提  交");
    }

    @Override
    protected void initListener() {
        // Depends on initView having run first, because the presenter is created there.
        changePassPresenter.setListener();
        tvUpdate.setOnClickListener(this);
        ibPre.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        passWord = (EditText) findViewById(R.id.et_password);
        rePassWord = (EditText) findViewById(R.id.et_secondpassword);
        tvUpdate = (TextView) findViewById(R.id.tv_gathering);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        changePassPresenter = new ChangePassPresenter(ChangePassActivity.this);
    }

    @Override
    public void getNetDate(Serializable bean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gathering:
                // Submission is left wholly to the presenter; this activity does no checks of its
                // own.
                changePassPresenter.transmitData();
                break;

            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;

        }
    }

}
