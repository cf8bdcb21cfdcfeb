/*
 * Feeds a ViewPager from a fragment list and a parallel title list, both empty until set. The
 * count comes only from the fragment list, so titles needs at least as many entries or
 * getPageTitle throws IndexOutOfBoundsException.
 */
package com.gardatia.buyer.mvp.model.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager + TabLayout 的适配器，标题按下标对应页面
 */
public class BasePageAndTabAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> data = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public BasePageAndTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself; call notifyDataSetChanged after replacing it on an attached
     * pager.
     */
    public void setData(ArrayList<Fragment> data) {
        this.data = data;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
