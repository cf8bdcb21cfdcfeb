/*
 * Lists a shop's coupons and lets the user claim one. initView binds the views and calls init(),
 * which reads the shopId extra and creates the shared mList and mAdapter. initData then posts the
 * token and shopId to fetch coupons, refills mList on success and registers the claim handler.
 * Tapping an item's claim button calls drawQuan, which posts the coupon id and, on success, reruns
 * initData to refresh the list; because initData uses mAdapter, initView must run before it.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.Common;
import com.gardatia.buyer.mvp.model.bean.QuanBean;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QuanActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to mAdapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same instance.
     */
    private List<QuanBean.DataBean> mList;
    private QuanAdapter mAdapter;
    private String shopId;
    ImageButton ibBack ;

    @Override
    protected int initLayout() {
        return R.layout.activity_quan;
    }

    @Override
    protected void initData() {
        //获取优惠券
        String token = (String) SPUtils.get(this, "token", "");
        // token falls back to an empty string when none is stored, and shopId is whatever init()
        // read from the intent, possibly null.
        OkGo.post("https://www.shop.example/userapi/user/getShopCoupon")//
                .params("token", token)
                .params("shopId", shopId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        QuanBean quanBean = new Gson().fromJson(s, QuanBean.class);
                        // Code 0 means success; any other code shows the server message and leaves
                        // the current list untouched.
                        if (quanBean.getState().getCode() == 0) {
                            mList.clear();
                            mList.addAll(quanBean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(QuanActivity.this, quanBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        //领取优惠券
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, so the list must still match what is displayed when the
                // child view registered by QuanAdapter is tapped.
                drawQuan(mList.get(position).getId() + "");
                // Returning false fits the listener signature; the only action taken is the
                // drawQuan call.
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ibBack=(ImageButton) findViewById(R.id.ib_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_quan);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {

    }


    // 领取优惠券
    private void drawQuan(String couponId) {
        String token = (String) SPUtils.get(this, "token", "");
        // Sends the same token and shopId as the fetch, plus the clicked coupon's id, which the
        // listener turned into a string.
        OkGo.post("https://www.shop.example/userapi/user/getCoupon")//
                .params("token", token)
                .params("shopId", shopId)
                .params("couponId", couponId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Common common = new Gson().fromJson(s, Common.class);
                        if (common.getState().getCode() == 0) {
                            // The refresh reruns initData, which both refetches the list and sets
                            // the child click listener again, replacing the previous one.
                            Toast.makeText(QuanActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                            // 重新请求一次数据刷新页面
                            initData();
                        } else {
                            Toast.makeText(QuanActivity.this, common.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private void init() {
        Intent intent = getIntent();
        // Read once here, and both requests reuse this value.
        shopId = intent.getStringExtra("shopId");

        mList = new ArrayList<>();
        mAdapter = new QuanAdapter(R.layout.item_quan, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

}
