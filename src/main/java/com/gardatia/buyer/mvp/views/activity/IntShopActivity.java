/*
 * Lists shops for the id passed in the intshopid extra. initData starts an IntShopPresenter
 * request, and getNetDate binds the returned IntShopBean list to the recycler. A tapped row opens
 * BuyerShopActivity with that row's id under the bussnessId key.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.IntShopBean;
import com.gardatia.buyer.mvp.precenter.IntShopPresenter;
import com.gardatia.buyer.mvp.views.adapter.IntShopAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;
import java.util.List;

public class IntShopActivity extends BaseActivity {
    private ImageButton back;
    private RecyclerView mRecycleView;

    @Override
    protected int initLayout() {
        return R.layout.activity_intshop;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // The extras bundle and an Integer intshopid value must both be present; otherwise this
        // line throws.
        int intshopid = (int) extras.get("intshopid");
        // The presenter takes the id as text; for example, 42 becomes "42".
        IntShopPresenter intShopPresenter = new IntShopPresenter(this, intshopid + "");
        intShopPresenter.transmitData();
    }


    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_title_view);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_intshoplist);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        IntShopBean bean = (IntShopBean) serializable;
        // Declared final so the click listener below can read it, and row positions index straight
        // into this list.
        final List<IntShopBean.DataBean> data = bean.getData();
        // The layout manager and adapter are set only when the reply arrives, so the list stays
        // empty until then.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        IntShopAdapter adapter = new IntShopAdapter(R.layout.item_classifyproduct, data);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = data.get(position).getId();
                PageAnim.leftInAnim(IntShopActivity.this, BuyerShopActivity.class, id, "bussnessId");
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_title_view) {
            finish();
        }
    }
}
