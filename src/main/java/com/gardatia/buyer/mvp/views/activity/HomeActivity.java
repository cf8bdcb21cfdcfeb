/*
 * Hosts three tabs numbered 1 to 3, swapping a newly created fragment into fl_home for each
 * selection and highlighting the matching button. num holds the selected tab, oldnum the tab whose
 * icon must be reset, and onePostion the tab on screen. Network replies reach getNetDate, are
 * cached for the next fragment created, and go to a registered child fragment only while tab 2 is
 * showing. A PaySuccessEvent from EventBus jumps to tab 2; registration happens in initData and is
 * undone in onDestroy.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CancelOrderBean;
import com.gardatia.buyer.mvp.model.bean.ConfirmBean;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.model.bean.PaySuccessEvent;
import com.gardatia.buyer.mvp.model.factory.FactoryFragment;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.base.ObserveTransmitToFragment;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;
import com.gardatia.buyer.mvp.views.fragment.MeFragment;
import com.gardatia.buyer.mvp.views.fragment.OrderFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements ObserveTransmitToFragment {

    private ImageButton home, order, me;
    /**
     * Both start on tab 1 unless initData switches them to 2.
     */
    private int num = 1, oldnum = 1;
    private OrderFragment mOrderFragment;
    private MeFragment mMeFragment;
    private HomeFragment mHomeFragment;
    private TransmitNetDate transmitNetDate;
    private Serializable serializable;
    /**
     * Key used to look up the child fragment in fragmentList; it stays 0 unless the launch intent
     * carries a position extra, which sets it to 2.
     */
    public int position = 0;
    private int onePostion = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initData() {
        // Any non-empty position extra opens on tab 2, and its value is not read.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("position"))) {
            num = 2;
            oldnum = 2;
            position = 2;
            onePostion = 2;
        }
        SelectImage(num);
        showFragment(num);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent paySuccessEvent) {
        // The event switches to tab 2 even when it is already showing, which creates a new
        // OrderFragment, and then selects that fragment's page 2.
        num = 2;
        showFragment(num);
        SelectImage(num);
        if (mOrderFragment != null) {
            mOrderFragment.setCurrentItem(2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into this activity resets the orders fragment to its first page;
        // mOrderFragment keeps pointing at the last orders fragment created, even after switching
        // tabs.
        if (mOrderFragment != null) {
            mOrderFragment.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        home.setOnClickListener(this);
        order.setOnClickListener(this);
        me.setOnClickListener(this);
    }

    private void showFragment(int num) {
        this.onePostion = num;
        FragmentManager fm = getSupportFragmentManager();
        // A new fragment is created on every call and wrapped with the last cached reply, so
        // returning to a tab rebuilds it instead of reusing the old one.
        BaseFragment baseFragment = BaseFragment.onInstance(serializable, FactoryFragment.createFragment(num, this));
        if (num == 2) {
            mOrderFragment = (OrderFragment) baseFragment;
        }
        // commitAllowingStateLoss lets the swap run even after the activity state is saved, at the
        // cost that the change can be lost on restore.
        fm.beginTransaction().replace(R.id.fl_home, baseFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        home = (ImageButton) findViewById(R.id.ib_home_operation);
        order = (ImageButton) findViewById(R.id.ib_home_order);
        me = (ImageButton) findViewById(R.id.ib_home_me);

        findViewById(R.id.ib_home_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mall button closes this activity.
                finish();
            }
        });
    }

    /**
     * Callback type for pushing a reply to a fragment; setOnTransmitNetDate stores one in
     * transmitNetDate.
     */
    interface TransmitNetDate {
        void putNetDataToFragment(Serializable serializable);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Cached so that the next showFragment passes it to the new fragment.
        this.serializable = serializable;
        notifyFragment(serializable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_home_operation) {
            num = 1;
            showFragment(num);
        } else if (id == R.id.ib_home_order) {
            num = 2;
            showFragment(num);
        } else if (id == R.id.ib_home_me) {
            num = 3;
            showFragment(num);
        }
        SelectImage(num);
    }

    /**
     * Resets oldnum's button to its inactive icon, then sets num's button active. For example,
     * moving from 1 to 3 makes home inactive and me active, and a number outside 1 to 3 matches no
     * case.
     */
    private void SelectImage(int num) {
        switch (oldnum) {
            case 1:
                home.setImageResource(R.mipmap.weishouye);
                break;
            case 2:
                order.setImageResource(R.mipmap.weidingdan);
                break;
            case 3:
                me.setImageResource(R.mipmap.weiwode);
                break;
        }
        switch (num) {
            case 1:
                home.setImageResource(R.mipmap.shouye);
                break;
            case 2:
                order.setImageResource(R.mipmap.dingdan);
                break;
            case 3:
                me.setImageResource(R.mipmap.wode);
                break;
        }
        oldnum = num;
    }

    public void getNetDataToCancel(Serializable serializable) {
        // Cancel replies are forwarded only while tab 2 is on screen, and only to the child stored
        // under position.
        if (this.onePostion != 2) return;
        if (serializable instanceof CancelOrderBean) {
            fragmentList.get(position).notifyFragmentUpdateData(serializable);
        }
    }

    @Override
    public void removeFragment(BaseChildFragment fragment) {
        fragmentList.remove(fragment);
    }

    @Override
    public void notifyFragment(Serializable data) {
        if (this.onePostion != 2) return;
        // Only order-list and confirm replies reach the child fragment stored under position.
        if (data instanceof OrderBean || data instanceof ConfirmBean) {
            fragmentList.get(position).notifyFragmentUpdateData(data);
        }
    }

    @Override
    public void addFragment(BaseChildFragment fragment, int headerPosition) {
        // Child fragments register under their header position, the same key that position is
        // later matched against.
        fragmentList.put(headerPosition, fragment);
    }

    public void setOnTransmitNetDate(TransmitNetDate transmitNetDate) {
        this.transmitNetDate = transmitNetDate;
    }

}
