/*
 * Help screen: a tap on the post button asks HelpPresenter to send a request, and the HelpBean
 * reply either closes the screen or shows the server message. The back button closes the screen
 * directly.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.HelpBean;
import com.gardatia.buyer.mvp.precenter.HelpPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

/**
 * 帮助
 */

public class HelpActivity extends BaseActivity {
    private ImageButton back;
    public TextView content;
    public TextView phoneNum;
    private Button post;
    private HelpPresenter helpPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_help_buyer;
    }

    @Override
    protected void initData() {
        // The presenter gets only this activity, and its reply comes back through getNetDate.
        helpPresenter = new HelpPresenter(this);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        post.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        content = (TextView) findViewById(R.id.et_helpText);
        phoneNum = (TextView) findViewById(R.id.et_phoneNum);
        post = (Button) findViewById(R.id.bt_post);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        HelpBean commonResponse = (HelpBean) serializable;
        // State code 0 counts as success and closes the screen; any other code keeps it open and
        // shows the server's message in a short toast.
        if (commonResponse.getState().getCode() == 0){
            finish();
        }else {
            Toast.makeText(this, commonResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.bt_post) {
            // Each tap sends a new request, and its reply arrives in getNetDate.
            helpPresenter.transmitData();
        }

    }

}
