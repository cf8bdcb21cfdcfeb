/*
 * Unpaid-order tab where a row can be opened, paid or cancelled. It registers with homeActivity
 * under 1 and receives two reply types in notifyFragmentUpdateData: an order list that rebuilds
 * the adapter, or a cancel result. Cancelling runs in steps that share state. The row's cancel
 * button saves the order id to preferences and its position in itemPosition, then opens a confirm
 * dialog. The dialog's confirm button calls orderPresenter.transmitData, and the cancel result
 * then removes data at itemPosition. The pay button and a plain row tap open ConfirmOrderActivity
 * and OrderDetails2Activity with the row's order and shop ids.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CancelOrderBean;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.precenter.CancelOrderPresenter;
import com.gardatia.buyer.mvp.views.OrderDetails2Activity;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.utils.DialogUtil;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class WaitPayFragemnet extends BaseChildFragment {
    private RecyclerView rvWait;
    private ChildFragmentAdapter fragmentAdapter;
    /**
     * Null until the first OrderBean arrives. It is also the list the adapter holds, so removing
     * from it changes the shown rows.
     */
    private List<OrderBean.DataBean> data;
    /**
     * Replaced by a new dialog on every openDialog; onClick dismisses whichever one was opened
     * last.
     */
    private DialogUtil dialogUtil;
    private Button btConfirm;
    private Button btCancel;
    private CancelOrderPresenter orderPresenter;
    /**
     * Position of the row whose cancel button was tapped last; read when the cancel result
     * arrives.
     */
    private int itemPosition;

    public WaitPayFragemnet(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public void initDate() {
        homeActivity.addFragment(this, 1);
        orderPresenter = new CancelOrderPresenter(homeActivity);
    }

    @Override
    public void initListener() {
        //条目点击事件
        rvWait.addOnItemTouchListener(itemClickListener);
        //条目的Button点击事件
        rvWait.addOnItemTouchListener(childClickListener);
    }

    @Override
    public void initView() {
        rvWait = (RecyclerView) view.findViewById(R.id.rv_wait_pay);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pay_wait;
    }


    @Override
    public void notifyFragmentUpdateData(Serializable model) {
        // This slot receives two reply types: an order list rebuilds the adapter, and a cancel
        // result shows a toast and removes the cancelled row.
        if (model instanceof OrderBean) {
            OrderBean orderBean = (OrderBean) model;
            data = orderBean.getData();
            rvWait.setLayoutManager(new LinearLayoutManager(homeActivity));

            // Same row layout as the distribution tab, which passes 4 where this passes 2.
            fragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, data, 2, homeActivity);
            fragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            fragmentAdapter.isFirstOnly(false);
            rvWait.setAdapter(fragmentAdapter);
        } else if (model instanceof CancelOrderBean) {
            Toast.makeText(homeActivity, "取消订单成功!", Toast.LENGTH_SHORT).show();
            // Removing shifts later rows up: with five rows and itemPosition 2, rows 3 and 4
            // become 2 and 3, and notifyDataSetChanged redraws all of them.
            data.remove(itemPosition);
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /*供弹出Dialog使用*/
    private void openDialog(int layout) {
        // A fresh DialogUtil is built from the given layout each time, and the confirm and cancel
        // buttons and both text views are looked up in its view.
        dialogUtil = new DialogUtil(homeActivity, layout);
        View view = dialogUtil.getView();
        btConfirm = (Button) view.findViewById(R.id.bt_dialogN_confirm);
        btCancel = (Button) view.findViewById(R.id.bt_dialogN_cancel);
        TextView tv = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_bank);
        tv.setText("取消提醒");
        tvContent.setText("您是否取消该订单");
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        btConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        dialogUtil.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialogN_confirm:
                // The row is removed once the server confirms the cancel (notifyFragmentUpdateData).
                // itemPosition must still point at the same order, or the wrong row goes.
                orderPresenter.transmitData();

                break;
            case R.id.bt_dialogN_cancel:
                break;
        }
        // Runs after either button, so the dialog closes whether or not the cancel was sent.
        dialogUtil.dismiss();
    }


    /**
     * 条目点击事件
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            Intent intent = new Intent(homeActivity, OrderDetails2Activity.class);
            intent.putExtra("orderId", data.get(position).getId() + "");
            intent.putExtra("shop_id", data.get(position).getShop_id() + "");
            startActivity(intent);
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
                //取消订单
                case R.id.tv_wait_cancel:
                    // transmitData takes no arguments, so the order id is saved under orderid
                    // before the dialog opens and confirm is pressed.
                    SPUtils.put(homeActivity, "orderid", data.get(position).getId());
                    // Kept so this row can be removed once the cancel succeeds.
                    itemPosition = position;
                    openDialog(R.layout.dialog_waitpay);
                    break;
                //去支付
                case R.id.tv_wait_pay:
                    Intent intent = new Intent(homeActivity, ConfirmOrderActivity.class);
                    // Appending an empty string turns the ids into String extras.
                    intent.putExtra("orderId", data.get(position).getId() + "");
                    intent.putExtra("shop_id", data.get(position).getShop_id() + "");
                    startActivity(intent);
                    homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
                    break;
            }
        }
    };
}
