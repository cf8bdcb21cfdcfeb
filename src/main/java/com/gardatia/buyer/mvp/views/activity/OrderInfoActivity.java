/*
 * Order screen with two tabs, "state" and "details". Tapping a tab highlights it through
 * switchImage and swaps the matching fragment into fl_order_info. initData does nothing, so no
 * fragment is shown until the first tab tap.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.fragment.OrderDetailsFragment;
import com.gardatia.buyer.mvp.views.fragment.OrderStateFragment;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * 功  能:订单详情
 */

public class OrderInfoActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvState;
    private TextView tvDetails;
    private ImageButton ibBack;
    private ImageButton ibPhone;
    private View vRight;
    private View vLeft;
    private FragmentManager supportFragmentManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvState.setOnClickListener(this);
        tvDetails.setOnClickListener(this);
        // The phone button is made visible and registered here, but onClick has no case for its
        // id.
        ibPhone.setVisibility(View.VISIBLE);
        ibBack.setOnClickListener(this);
        ibPhone.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        tvState = (TextView) findViewById(R.id.tv_orderinfo_state);
        tvDetails = (TextView) findViewById(R.id.tv_orderinfo_details);
        ibBack = (ImageButton) findViewById(R.id.ib_title_view);
        ibPhone = (ImageButton) findViewById(R.id.ib_title_phone);
        vRight = findViewById(R.id.view_right);
        vLeft = findViewById(R.id.view_left);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_orderinfo_state:
                switchImage(true);

                // Each tap builds a new fragment, and replace discards the one currently in the
                // container.
                switchFragment(new OrderStateFragment(this));
                break;
            case R.id.tv_orderinfo_details:
                switchImage(false);
                switchFragment(new OrderDetailsFragment(this));
                break;
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;

        }
    }

    /**
     * The fragment is wrapped by BaseFragment.onInstance with an empty string before it replaces
     * the container's contents; the transaction is not added to the back stack.
     */
    private void switchFragment(BaseFragment fragment) {
        supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().replace(R.id.fl_order_info, BaseFragment.onInstance("", fragment)).commit();
    }

    /**
     * When isTrue is true the left indicator shows, the state label takes the phonetext colour and
     * scales to 1.1 over 200 ms, and details returns to 1; false mirrors all of this.
     */
    private void switchImage(boolean isTrue) {
        vRight.setVisibility(isTrue ? View.INVISIBLE : View.VISIBLE);
        vLeft.setVisibility(isTrue ? View.VISIBLE : View.INVISIBLE);

        tvState.setTextColor(isTrue ? getResources().getColor(R.color.phonetext) : getResources().getColor(R.color.logintext));
        tvDetails.setTextColor(isTrue ? getResources().getColor(R.color.logintext) : getResources().getColor(R.color.phonetext));
        ViewCompat.animate(tvState).scaleX(isTrue ? 1.1f : 1).setDuration(200);
        ViewCompat.animate(tvState).scaleY(isTrue ? 1.1f : 1).setDuration(200);
        ViewCompat.animate(tvDetails).scaleX(isTrue ? 1f : 1.1f).setDuration(200);
        ViewCompat.animate(tvDetails).scaleY(isTrue ? 1 : 1.1f).setDuration(200);
    }
}
