/*
 * Hosts the buyer's order tabs: five titles on a TabLayout bound to a ViewPager whose pages come
 * from FactoryChildFragment, wrapped in pull-to-refresh. Selecting a tab, pulling to refresh or
 * receiving certain EventBus events all go through uploadDate. uploadDate writes the page index
 * into HomeActivity.position and asks OrderPresenter to transmit data, so that host field is
 * shared state this fragment writes. pos remembers the last selected page for refreshes. The
 * fragment registers with EventBus in initView and unregisters in onDestroyView.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommentBean;
import com.gardatia.buyer.mvp.model.factory.FactoryChildFragment;
import com.gardatia.buyer.mvp.precenter.OrderPresenter;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.adapter.OrderFragmentAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment {


    public TabLayout tabLayout;

    public ViewPager viewPager;

    public OrderPresenter orderPresenter;
    public List<BaseChildFragment> childFragments;
    public List<String> mTitleList;
    private CustomSwipeToRefresh mRefreshLayout;

    @SuppressLint("ValidFragment")
    public OrderFragment(Activity activity) {
        super(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化
        mRefreshLayout = (CustomSwipeToRefresh) view.findViewById(R.id.refresh_layout);
        //下拉刷新的进度条背景色
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the page last recorded in pos. After 1000 ms it calls setRefreshState
                // again, a call uploadDate has already made at once.
                uploadDate(pos);
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshState(mRefreshLayout);
                    }
                }, 1000);
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_order_buyer;
    }

    @Override
    protected void initListener() {

        // Only page selection does any work; the scroll callbacks of the listener are empty.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void initView() {

        tabLayout = (TabLayout) view.findViewById(R.id.tab_fragmentorder_title);
        viewPager = (ViewPager) view.findViewById(R.id.vp_fragmentorder);
        // Registers with EventBus for onReceiver and updateFinish; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initData() {
        // Must exist before uploadDate(0) below, which calls transmitData on it. The presenter
        // gets the host activity but no view callback.
        orderPresenter = new OrderPresenter((BaseActivity) activity);
        // Loads the first tab's data before the pager has an adapter; pos also starts at 0, which
        // matches.
        uploadDate(0);
        mTitleList = new ArrayList<>();
        mTitleList.add("全部订单");
        mTitleList.add(getResources().getString(R.string.wait_pay));
        mTitleList.add(getResources().getString(R.string.confirm_pay));
        mTitleList.add(getResources().getString(R.string.wait_distribution));
        mTitleList.add(getResources().getString(R.string.confirmed));
        // MODE_FIXED spreads the five tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(3)));
        tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(4)));
        // The adapter receives the same title list, and FactoryChildFragment supplies the child
        // pages for the HomeActivity host.
        viewPager.setAdapter(new OrderFragmentAdapter(getChildFragmentManager(), mTitleList, FactoryChildFragment.createFragment((HomeActivity) activity)));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tabs
        // added above. It also keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    public void onClick(View view) {

    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // pos is kept so that pull-to-refresh reloads the page the user is looking at.
            pos = position;
            uploadDate(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Index of the last selected page; it stays 0 until the page changes, which matches the
     * initial load.
     */
    private int pos;

    /**
     * 更新数据
     *
     * @param position
     */
    private void uploadDate(int position) {
        ((HomeActivity) activity).position = position;
        // transmitData takes no argument, so the index written to HomeActivity.position just
        // before is what identifies the tab. The refresh indicator is then reset through
        // setRefreshState.
        orderPresenter.transmitData();
        setRefreshState(mRefreshLayout);
    }

    public void setCurrentItem(final int position) {
        // Switches pages after 100 ms on a Handler bound to the calling thread's Looper, so the
        // caller must be on a Looper thread. A real page change fires onPageSelected, which
        // reloads that page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position);
            }
        }, 100);

    }

    @Subscribe
    public void onReceiver(CommentBean user) {

        // Any CommentBean event reloads index 4, the confirmed tab, without moving the pager to
        // it.
        uploadDate(4);
    }

    @Subscribe
    public void updateFinish(String user) {
        // Only the string exit triggers a reload, for the index HomeActivity.position holds. Other
        // String events posted on the default bus also arrive here and are ignored.
        if (user.equals("exit")) {
            uploadDate(((HomeActivity) activity).position);
        }
    }
}
