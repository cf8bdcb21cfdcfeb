/*
 * Builds the fragment for one bottom tab of HomeActivity, passing the activity into the fragment's
 * constructor so the page can reach its host.
 */
package com.gardatia.buyer.mvp.model.factory;

import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;
import com.gardatia.buyer.mvp.views.fragment.MeFragment;
import com.gardatia.buyer.mvp.views.fragment.OrderFragment;

/**
 * 首页底部三个页面：1 首页，2 订单，3 我的；每次返回新的实例
 */
public class FactoryFragment {
    public static BaseFragment createFragment(int num, HomeActivity activity) {
        switch (num) {
            case 1:
                return new HomeFragment(activity);
            case 2:
                return new OrderFragment(activity);
            case 3:
                return new MeFragment(activity);
        }
        // Any number other than 1, 2 or 3 yields null, so callers must check the result before
        // adding it.
        return null;
    }
}
