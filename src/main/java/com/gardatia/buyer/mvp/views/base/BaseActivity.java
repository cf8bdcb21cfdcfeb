/*
 * Base class for activities. onCreate removes the title bar, inflates the layout a subclass
 * returns, binds its views with ButterKnife and tints the status bar with the redbg color. Unless
 * isAddActivity is false, it then registers the activity with ActivityManager. After that it calls
 * the subclass hooks initView, initListener and initData in that order, then logs the class name.
 * Subclasses also get a RecyclerView divider helper and a one-call way to start another activity.
 */
package com.gardatia.buyer.mvp.views.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.gardatia.buyer.LogKw;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.view.DividerDecoration;
import com.gardatia.buyer.utils.ActivityManager;
import com.gardatia.buyer.utils.StatusBarCompat;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity implements ObtainNetDate, View.OnClickListener {

    /**
     * Checked inside onCreate, so a subclass must set this to false before super.onCreate runs to
     * keep itself out of ActivityManager.
     */
    public boolean isAddActivity = true;
    public Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because the init hooks take no arguments, so a subclass can still read the restored
        // state from here.
        this.savedInstanceState=savedInstanceState;
        /** 设置去除标题栏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The content view has to exist before ButterKnife.bind, which binds against the views in
        // this layout.
        setContentView(initLayout());
        /** 绑定黄油刀 */
        ButterKnife.bind(this);

        setStatus();

        if (isAddActivity)
            ActivityManager.addActivity(this);
        // initView runs first so the fields that listeners and data loading use are already
        // assigned.
        initView();
        initListener();
        initData();
        LogKw.e("Topic activity is -->" + getClass().getSimpleName());
    }

    private void setStatus() {
        StatusBarCompat.setColor(this, getResources().getColor(R.color.redbg));
    }

    /**
     * 初始化布局
     */
    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置RecyclerView分割线
     *
     * @param dp 分割线高度
     */
    public DividerDecoration rvDivider(int dp) {
        // The divider is drawn in the divider color at the thickness given by dp.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.divider), dp, 0, 0);
        itemDecoration.setDrawLastItem(false);//不画最后一项的分割线
        return itemDecoration;
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
