/*
 * Shows delivery vouchers in two swipeable tabs, one fragment for vouchers not yet claimed and one
 * for those already claimed. All setup happens in init(), called from initData; the other
 * lifecycle hooks and the network callback stay empty because nothing is fetched here. The adapter
 * receives parallel fragment and title lists, so the tab label at each index names the fragment at
 * the same index.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.adapter.MyVpAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.fragment.HasReceiveFragment;
import com.gardatia.buyer.mvp.views.fragment.ReceiveFragment;
import com.gardatia.buyer.utils.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PsVoucherActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private List<Fragment> fragmentsList;
    private List<String> titlesList;
    private MyVpAdapter myVpAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_voucher2;
    }

    @Override
    protected void initData() {
       init();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Views are looked up here rather than in initView, so this must run only after the layout
     * from initLayout is in place.
     */
    private void init() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_voucher);
        mViewPager = (ViewPager) findViewById(R.id.vp_voucher);

        new TitleBar(this).setTitle("配送抵用券");

        fragmentsList = new ArrayList<>();
        titlesList = new ArrayList<>();
        // Order matters: index 0 pairs with the first title and index 1 with the second.
        fragmentsList.add(new ReceiveFragment());
        fragmentsList.add(new HasReceiveFragment());

        titlesList.add("未领取");
        titlesList.add("已领取");

        myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), fragmentsList, titlesList);

        mTabLayout.setupWithViewPager(mViewPager);
        // Unselected tabs use black text, and the selected tab uses the same red as the indicator
        // line.
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#CD0104"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#CD0104"));

        mViewPager.setAdapter(myVpAdapter);
    }


}
