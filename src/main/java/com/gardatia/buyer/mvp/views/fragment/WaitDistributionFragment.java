/*
 * Order tab whose rows can open an order-details screen or start a refund. initDate registers the
 * fragment with homeActivity under 3 and builds a RefundPresenter. Order lists then arrive through
 * notifyFragmentUpdateData, which rebuilds the adapter each time. The two touch listeners added in
 * initListener read data by row position. initListener needs rvWaitDis from initView, so the
 * listeners depend on that order and on a list having arrived.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.precenter.RefundPresenter;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.OrderDetailsConfirmActivity;
import com.gardatia.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class WaitDistributionFragment extends BaseChildFragment {
    private RecyclerView rvWaitDis;
    private ChildFragmentAdapter mFragmentAdapter;
    /**
     * Null until the first notifyFragmentUpdateData; both click listeners index into it by
     * position.
     */
    private List<OrderBean.DataBean> data;
    private RefundPresenter refundPresenter;

    public WaitDistributionFragment(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public void initDate() {
        homeActivity.addFragment(this, 3);
        //退款接口
        refundPresenter = new RefundPresenter(homeActivity);
    }

    @Override
    public void initListener() {
        //条目点击事件
        rvWaitDis.addOnItemTouchListener(itemClickListener);
        //条目的Button点击事件
        rvWaitDis.addOnItemTouchListener(childClickListener);
    }

    @Override
    public void initView() {
        rvWaitDis = (RecyclerView) view.findViewById(R.id.rv_wait_distribution);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_distribution_wait;
    }


    @Override
    public void notifyFragmentUpdateData(Serializable model) {
        // The cast assumes every update is an OrderBean; any other Serializable would throw
        // ClassCastException here.
        OrderBean orderBean = (OrderBean) model;
        data = orderBean.getData();
        // The layout manager and adapter are recreated on every update, so a new list replaces the
        // old adapter rather than refreshing it.
        rvWaitDis.setLayoutManager(new LinearLayoutManager(homeActivity));

        // Reuses the item_pay_wait row layout; the 4 here is where the wait-pay tab passes 2.
        mFragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, data, 4, homeActivity);
        mFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With isFirstOnly(false), the fade-in replays each time a row scrolls back into view, not
        // just on first display.
        mFragmentAdapter.isFirstOnly(false);
        rvWaitDis.setAdapter(mFragmentAdapter);
    }

    /**
     * 条目点击事件
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            Intent intent = new Intent(homeActivity, OrderDetailsConfirmActivity.class);
            intent.putExtra("type", "wait");
            // Appending an empty string turns the id and shop id into String extras.
            intent.putExtra("orderId", data.get(position).getId() + "");
            intent.putExtra("shop_id", data.get(position).getShop_id() + "");
            startActivity(intent);
            // Called right after startActivity so the opening screen transitions with these
            // animations.
            homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
        }
    };

    /**
     * 条目的Button点击事件
     */
    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            switch (view.getId()) {
                //取消退款
                case R.id.tv_wait_cancel:
                    Toast.makeText(homeActivity, "取消订单", Toast.LENGTH_SHORT).show();
                    break;
                //申请退款
                case R.id.tv_wait_pay:
                    // transmitData takes no order argument, so the order id is saved to
                    // preferences under orderID first.
                    SPUtils.put(homeActivity, "orderID", data.get(position).getId());
                    refundPresenter.transmitData();
                    break;
                default:
                    break;
            }
        }
    };

}
