package com.gardatia.buyer.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gardatia.buyer.mvp.views.base.BaseChildFragment;

import java.util.List;

/**
 * 订单页面的ViewPager适配器
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<BaseChildFragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<String> titles, List<BaseChildFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
