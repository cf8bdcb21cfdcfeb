/*
 * Builds the order page's child fragments in a fixed sequence, and passes the same HomeActivity to
 * each of them.
 */
package com.gardatia.buyer.mvp.model.factory;

import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.mvp.views.fragment.BuyerAllOrderFragment;
import com.gardatia.buyer.mvp.views.fragment.ConfirmFragment;
import com.gardatia.buyer.mvp.views.fragment.FinishPayFragment;
import com.gardatia.buyer.mvp.views.fragment.WaitDistributionFragment;
import com.gardatia.buyer.mvp.views.fragment.WaitPayFragemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页的子页面，顺序与 OrderFragment 的标题一致，下标即 HomeActivity 中的位置
 */
public class FactoryChildFragment {
    /**
     * Every call creates a new list of five new fragment instances, so calling it twice gives two
     * separate sets rather than shared ones.
     */
    public static List<BaseChildFragment> createFragment(HomeActivity activity) {
        List<BaseChildFragment> fragments = new ArrayList<>();
        // Insertion order fixes each index: BuyerAllOrderFragment is at 0, WaitPayFragemnet at 1,
        // FinishPayFragment at 2, WaitDistributionFragment at 3 and ConfirmFragment at 4. Moving a
        // line shifts every index after it.
        fragments.add(new BuyerAllOrderFragment(activity));
        fragments.add(new WaitPayFragemnet(activity));
        fragments.add(new FinishPayFragment(activity));
        fragments.add(new WaitDistributionFragment(activity));
        fragments.add(new ConfirmFragment(activity));
        return fragments;
    }
}
