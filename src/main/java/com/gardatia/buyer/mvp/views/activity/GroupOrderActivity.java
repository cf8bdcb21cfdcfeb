/*
 * 我的拼团: my group orders in swipeable tabs, one GroupOrderFragment per tab. Each fragment gets
 * the String argument "position", which it sends as the type of /group_order:
 * "0" 全部, "1" 待拼团, "2" 拼团成功, "3" 待评价. The static activity is what the fragments use as
 * their presenter's activity and as their SharedPreferences context.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.adapter.MyVpAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.fragment.GroupOrderFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupOrderActivity extends BaseActivity {

    public static BaseActivity activity;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTvTitle;

    private List<Fragment> fragmentsList;
    private List<String> titlesList;

    @Override
    protected int initLayout() {
        return R.layout.activity_group_order;
    }

    @Override
    protected void initView() {
        activity = this;
        mTvTitle = (TextView) findViewById(R.id.tv_title_view);
        mTabLayout = (TabLayout) findViewById(R.id.tab_group_order);
        mViewPager = (ViewPager) findViewById(R.id.vp_group_order);
        mTvTitle.setText("我的拼团");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ib_title_view).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fragmentsList = new ArrayList<>();
        titlesList = new ArrayList<>();
        String[] titles = {"全部", "待拼团", "拼团成功", "待评价"};
        for (int i = 0; i < titles.length; i++) {
            GroupOrderFragment fragment = new GroupOrderFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("position", "" + i);
            fragment.setArguments(bundle);
            fragmentsList.add(fragment);
            titlesList.add(titles[i]);
        }

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#CD0104"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#CD0104"));

        // All pages are kept: a GroupOrderFragment registers with EventBus each time its view is made.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mViewPager.setAdapter(new MyVpAdapter(getSupportFragmentManager(), fragmentsList, titlesList));
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                finish();
                break;
        }
    }
}
