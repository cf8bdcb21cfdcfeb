/*
 * Shows the user's evaluations in a list. initData has the presenter fetch them, and getNetDate
 * receives the MeEvaluateBean and binds its data list to a new MeEvaluateAdapter. The back button
 * finishes the screen.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.MeEvaluateBean;
import com.gardatia.buyer.mvp.precenter.MeEvaluatePresenter;
import com.gardatia.buyer.mvp.views.adapter.MeEvaluateAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class MeEvaluateActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageButton back;

    @Override
    protected int initLayout() {
        return R.layout.activity_meevaluate;
    }

    @Override
    protected void initData() {
        // The presenter is only a local; the loaded data lives on through the adapter.
        MeEvaluatePresenter presenter=new MeEvaluatePresenter(this);
        presenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_meevaluatelist);
        back = (ImageButton) findViewById(R.id.ib_back);
    }


    @Override
    public void getNetDate(Serializable result) {
        MeEvaluateBean bean=(MeEvaluateBean)result;
        List<MeEvaluateBean.DataBean> data=bean.getData();
        // The layout manager and a new adapter are set on each result, so every later result
        // replaces the list that was shown before.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // item_meevaluate_list is the row layout the adapter uses for each entry in data.
        MeEvaluateAdapter adapter=new MeEvaluateAdapter(R.layout.item_meevaluate_list,data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
