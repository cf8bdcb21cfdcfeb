/*
 * MyVpAdapter specialised for pages that are BaseChildFragment instances.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gardatia.buyer.mvp.views.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面的ViewPager适配器
 */
public class OrderFragmentAdapter extends MyVpAdapter {

    public OrderFragmentAdapter(FragmentManager fm, List<String> titles, List<BaseChildFragment> fragments) {
        // The list is copied into a List<Fragment> because the list types don't convert; later
        // changes to the caller's list don't reach the pager.
        super(fm, new ArrayList<Fragment>(fragments), titles);
    }
}
