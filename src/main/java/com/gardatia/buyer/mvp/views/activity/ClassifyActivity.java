/*
 * Category browser with two lists: one of categories and one of products for a chosen category.
 * initData reads the classifyID, id and open_mask extras and asks CategoryPresenter for data,
 * which arrives through sendCategoryBean. The category adapter is given this activity as
 * IUpDataClassify, and refresh rebuilds the product list for the ids it receives. The activity
 * stays registered on EventBus from initView to onDestroy and closes itself when a PaySuccessEvent
 * arrives.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CategoryBean;
import com.gardatia.buyer.mvp.model.bean.PaySuccessEvent;
import com.gardatia.buyer.mvp.precenter.CategoryPresenter;
import com.gardatia.buyer.mvp.precenter.ICategoryPresenter;
import com.gardatia.buyer.mvp.views.adapter.ClassifyAdapter;
import com.gardatia.buyer.mvp.views.adapter.ClassifyProductAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.base.IUpDataClassify;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyActivity extends BaseActivity implements ICategoryPresenter , IUpDataClassify {

    private ImageView back;
    private RecyclerView classifyList;
    private RecyclerView classifyProduct;
    private int classifyID;
    /**
     * Index into categoryBean.getData(); sendCategoryBean may replace it when open_mask is set.
     */
    private int id;
    private boolean is_mask;

    @Override
    protected int initLayout() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initData() {
        // The cast to int requires the caller to have put an int under each of these keys.
        classifyID = (int) this.getIntent().getExtras().get("classifyID");
        id = (int) this.getIntent().getExtras().get("id");
        is_mask = this.getIntent().getBooleanExtra("open_mask",false);

        CategoryPresenter categoryPresenter = new CategoryPresenter(this,this);
        categoryPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent can only fire while the
        // activity exists.
        EventBus.getDefault().register(this);
        back = (ImageView) findViewById(R.id.ib_storeop);
        classifyList = (RecyclerView) findViewById(R.id.rv_selecte_menu);
        classifyProduct = (RecyclerView) findViewById(R.id.rv_select_product);
    }

    @Override
    public void getNetDate(Serializable bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent event) {
        // A payment completed elsewhere closes this screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_storeop:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void sendCategoryBean(final CategoryBean categoryBean) {
        classifyList.setLayoutManager(new LinearLayoutManager(this));
        // The category adapter gets the id from the extra, before the open_mask adjustment below,
        // while the product adapter gets the adjusted value.
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(categoryBean, getApplicationContext(),id,this);
        classifyList.setAdapter(classifyAdapter);

        if (is_mask){
            // With open_mask, the first category whose name contains 超市 wins. For example, names
            // [A, B超市, C超市] give id 1. If no name matches, id keeps the value from the extra.
            for (int i=0;i<categoryBean.getData().size();i++){
                if (categoryBean.getData().get(i).getName().contains("超市")){
                    id = i;
                    break;
                }
            }
        }

        classifyProduct.setLayoutManager(new LinearLayoutManager(this));
        ClassifyProductAdapter classifyProductAdapter = new ClassifyProductAdapter(getApplicationContext(),categoryBean,classifyID,id);
        classifyProduct.setAdapter(classifyProductAdapter);
    }

    @Override
    public void refresh(CategoryBean categoryBean,int classifyid, int nowId) {
        // The layout manager and the adapter are both recreated on each call.
        classifyProduct.setLayoutManager(new LinearLayoutManager(this));
        final ClassifyProductAdapter classifyProductAdapter = new ClassifyProductAdapter(getApplicationContext(),categoryBean,classifyid,nowId);
        classifyProduct.setAdapter(classifyProductAdapter);
    }
}
