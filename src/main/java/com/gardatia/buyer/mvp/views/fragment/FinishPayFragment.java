/*
 * Lists completed orders inside HomeActivity, which it joins at slot 2 when initDate runs. The
 * host pushes an OrderBean through notifyFragmentUpdateData, and its list is kept in data. Both
 * click listeners index into data by adapter position, so it must be set before rows can be
 * tapped. A row tap opens the order details. A tap on the cancel button either opens the report
 * screen or sends an urge request. A tap on the pay button stores the order id in preferences
 * under "orderID" and then runs the refund presenter.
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
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommentBean;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.precenter.RefundPresenter;
import com.gardatia.buyer.mvp.views.OrderDetails2Activity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.OrderReportActivity;
import com.gardatia.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description : 已完成
 */

@SuppressLint("ValidFragment")
public class FinishPayFragment extends BaseChildFragment {
    private ChildFragmentAdapter mFragmentAdapter;
    private RecyclerView rvFinish;
    private List<OrderBean.DataBean> data;
    private RefundPresenter refundPresenter;



    public FinishPayFragment(HomeActivity homeActivity) {
        super(homeActivity);

    }

    @Override
    public void initDate() {
        // Registers with the host at index 2, the same value later passed to ChildFragmentAdapter.
        homeActivity.addFragment(this,2);
        refundPresenter = new RefundPresenter(homeActivity);
    }

    @Override
    public void initListener() {
        // Both listeners are attached to the RecyclerView directly, so they stay in effect when
        // notifyFragmentUpdateData swaps the adapter.
        rvFinish.addOnItemTouchListener(itemClickListener);
        rvFinish.addOnItemTouchListener(childClickListener);
    }

    @Override
    public void initView() {
        rvFinish = (RecyclerView) view.findViewById(R.id.rv_confirm_pay);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pay_confirm;
    }

    @Override
    public void notifyFragmentUpdateData(Serializable data) {
        OrderBean mWait = (OrderBean) data;
        // The same list is given to the adapter, so a click position maps straight to its bean in
        // data.
        this.data = mWait.getData();
        rvFinish.setLayoutManager(new LinearLayoutManager(homeActivity));
        mFragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, mWait.getData(),2,homeActivity);
        mFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing false makes the alpha-in animation run every time a row appears, not only the
        // first time.
        mFragmentAdapter.isFirstOnly(false);
        rvFinish.setAdapter(mFragmentAdapter);
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(homeActivity, OrderDetails2Activity.class);
            // The empty-string prefix turns the ids into String extras.
            intent.putExtra("orderId",""+data.get(position).getId());
            intent.putExtra("shop_id",""+data.get(position).getShop_id());
            startActivity(intent);
            homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
        }
    };


    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();
            OrderBean.DataBean dataBean = data.get(position);
            if (id == R.id.tv_wait_cancel) {
                // Orders whose type text reads "拒绝退款" go to the report screen; any other text on
                // this button sends an urge instead.
                if ("拒绝退款".equals(dataBean.getType_text())){
                    OrderReportActivity.start(homeActivity,""+ dataBean.getId());
                }else {
                    cui(position);
                }

            } else if (id == R.id.tv_wait_pay) {
                // The order id goes into preferences under "orderID" just before the presenter
                // call.
                SPUtils.put(homeActivity, "orderID", data.get(position).getId());
                refundPresenter.transmitData();
            }
        }
    };

    /**
     * Posts the order id and the stored token. Only the success callback is handled: code 0 shows
     * a confirmation toast, and any other code shows the server's message.
     */
    private void cui(int position) {
        // If no token is stored, an empty string is sent.
        String token = (String) SPUtils.get(getActivity(), "token", "");
        OkGo.post("https://www.buyer-api.example/userapi/user/cui")
                .params("orderId", data.get(position).getId())
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CommentBean commentBean = new Gson().fromJson(s, CommentBean.class);
                        if (commentBean.getState().getCode() == 0) {
                            Toast.makeText(homeActivity, "催单成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(homeActivity, commentBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
