/*
 * Favorites list. initData asks MeCollectPresenter for data, which comes back through getNetDate
 * as a MeCollectBean. getNetDate saves the id of every entry through ShareToListUtil under the key
 * collectid and shows the entries in a MeCollectAdapter. Tapping an entry opens BuyerShopActivity
 * with that entry's id.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.MeCollectBean;
import com.gardatia.buyer.mvp.precenter.MeCollectPresenter;
import com.gardatia.buyer.mvp.views.adapter.MeCollectAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.ShareToListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    private ImageButton back;
    private RecyclerView collectView;

    @Override
    protected int initLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        MeCollectPresenter meCollectPresenter = new MeCollectPresenter(this);
        meCollectPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        collectView = (RecyclerView) findViewById(R.id.rv_collectList);
    }

    @Override
    public void getNetDate(Serializable bean) {
        MeCollectBean meCollectBean = (MeCollectBean) bean;
        final List<MeCollectBean.DataBean> data = meCollectBean.getData();
        List<String> collectIdList = new ArrayList<>();
        // Because of the null check in the loop condition, a null list saves an empty id list
        // instead of failing. Ids are stored as strings, so 12 becomes "12".
        for (int i = 0; data != null && i < data.size(); i++) {
            collectIdList.add(Integer.toString(data.get(i).getId()));
        }
        // Saved under collectid each time data arrives from the presenter.
        ShareToListUtil.saveArray(collectIdList,"collectid");
        collectView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        MeCollectAdapter meCollectAdapter = new MeCollectAdapter(R.layout.item_classifyproduct, data);
        collectView.setAdapter(meCollectAdapter);
        // A new touch listener is added on each getNetDate call. position indexes data, the same
        // list given to the adapter.
        collectView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), BuyerShopActivity.class);
                // The extra key is spelled bussnessId, and the receiving screen has to read that
                // exact key.
                intent.putExtra("bussnessId", data.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }
}
