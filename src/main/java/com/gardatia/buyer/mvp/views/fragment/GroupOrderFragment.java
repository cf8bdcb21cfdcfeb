/*
 * Lists group orders of one kind, chosen by the "position" argument and sent as the "type"
 * parameter. allGroupOrder reloads the list on every onResume, on swipe refresh, and whenever the
 * EventBus posts the string "exit". Each successful response refills mList in place, and the
 * adapter displays that list. A row tap opens the order details. The exit button stores the order
 * id under "orderID" and runs the refund presenter, while any other child view opens the
 * evaluation screen. The EventBus registration made in initView is removed in onDestroyView.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.GroupOrderbean;
import com.gardatia.buyer.mvp.precenter.RefundPresenter;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.GroupOrderActivity;
import com.gardatia.buyer.mvp.views.activity.GroupOrderDetailActivity;
import com.gardatia.buyer.mvp.views.adapter.GroupOrderAdapter;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class GroupOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private GroupOrderAdapter mAdapter;
    /**
     * The same list instance the adapter displays; it is only cleared and refilled, never
     * reassigned.
     */
    private List<GroupOrderbean.DataBean> mList = new ArrayList<>();
    private RefundPresenter refundPresenter;
    private String position;

    public GroupOrderFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {

        return R.layout.fragment_group_order;
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        refundPresenter = new RefundPresenter(GroupOrderActivity.activity);

        // The arguments must hold a "position" string; if getArguments() returns null, this line
        // throws.
        position = getArguments().getString("position");
        Log.e("dbg", "position" + position);

        mAdapter = new GroupOrderAdapter(R.layout.item_group_order, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(rvDivider(1));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows changes made in the detail or evaluation screens after
        // returning from them.
        allGroupOrder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void allGroupOrder() {
        String token = (String) SPUtils.get(activity, "token", "");
        OkGo.post("https://www.buyer-api.example/userapi/user/group_order").params("type", position).params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is stopped before parsing, so it stops even when parsing fails.
                refresh.setRefreshing(false);
                try {
                    GroupOrderbean groupOrderbean = new Gson().fromJson(s, GroupOrderbean.class);
                    // A non-zero code leaves the current list unchanged.
                    if (groupOrderbean.getState().getCode() == 0) {
                        // With code 0, a null or empty data list leaves the screen empty instead
                        // of showing stale orders.
                        mList.clear();
                        if (groupOrderbean.getData() == null||groupOrderbean.getData().size()==0){
                            mAdapter.notifyDataSetChanged();
                        }else {
                            mList.addAll(groupOrderbean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors also stop the spinner, so a failed pull-to-refresh does not keep
                // spinning.
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {

        allGroupOrder();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity,GroupOrderDetailActivity.class);
        intent.putExtra("orderId",""+mList.get(position).getId());
        intent.putExtra("shop_id",""+mList.get(position).getShop_id());
        startActivity(intent);
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_wait_exit:
                // The order id goes into preferences under "orderID" just before the presenter
                // call.
                SPUtils.put(GroupOrderActivity.activity,"orderID",mList.get(position).getId());
                refundPresenter.transmitData();
                break;
            // Any child view other than the exit button opens the evaluation screen, started with
            // request code 1111.
            default:
                Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                intent.putExtra("orderId",""+mList.get(position).getId());
                intent.putExtra("shop_id",""+mList.get(position).getShop_id());
                startActivityForResult(intent, 1111);
                break;
        }
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(String type){
        // Any String posted on the bus arrives here on the main thread, but only "exit" triggers a
        // reload.
        if (type.equals("exit"))
        allGroupOrder();
    }
}
