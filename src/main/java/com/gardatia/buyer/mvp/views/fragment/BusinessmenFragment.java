/*
 * Lists the products of one shop. The shop id comes in through the constructor, and initData asks
 * a ShopInfoPresenter for that shop's data. The presenter returns the result through
 * sendShopInfoBean, which this fragment implements as an IShopInfoPresenter. That method fills the
 * RecyclerView with a BusinessProductAdapter built from the returned ShopInfoBean.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.mvp.precenter.IShopInfoPresenter;
import com.gardatia.buyer.mvp.precenter.ShopInfoPresenter;
import com.gardatia.buyer.mvp.views.adapter.BusinessProductAdapter;
import com.gardatia.buyer.mvp.views.base.BaseFragment;

@SuppressLint("ValidFragment")
public class BusinessmenFragment extends BaseFragment implements IShopInfoPresenter {
    private RecyclerView mrecyclerView;
    private int shopid;

    public BusinessmenFragment(Activity activity, int shopid) {
        super(activity);
        this.shopid = shopid;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_businessmen;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        // Called by BaseFragment.onCreateView right after inflation, so view is already set.
        mrecyclerView = (RecyclerView) view.findViewById(R.id.rv_businessmen);
    }

    @Override
    public void initData() {
        // A new presenter is created on every initData call, with this fragment as the receiver of
        // its result.
        ShopInfoPresenter shopInfoPresenter = new ShopInfoPresenter(null, shopid, this);
        shopInfoPresenter.transmitData();
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void sendShopInfoBean(ShopInfoBean shopInfoBean) {
        // The layout manager and adapter are set only when data arrives, so the list stays empty
        // until the presenter responds.
        mrecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BusinessProductAdapter mRecycleViewAdapter = new BusinessProductAdapter(getContext(), shopInfoBean, activity);
        mrecyclerView.setAdapter(mRecycleViewAdapter);
    }
}
