/*
 * Serves a fixed list of fragments to a ViewPager and uses the title at the same index as each tab
 * label.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 抵用券、拼团订单页面的ViewPager适配器，标题按下标对应页面
 */
public class MyVpAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept as given, not copied.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public MyVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // titles must have at least as many entries as fragments, since the page count comes from
        // the fragment list alone.
        return titles.get(position);
    }
}
