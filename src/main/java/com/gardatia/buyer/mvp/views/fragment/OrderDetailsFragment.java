/*
 * Lists ten sample order rows in a RecyclerView whose layout manager refuses vertical scrolling.
 * initView finds the list, and initData builds TestBean items from fixed strings, attaches an
 * OrderStateAdapter and turns on its alpha-in load animation. There are no listeners and no click
 * handling.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.TestBean;
import com.gardatia.buyer.mvp.views.adapter.OrderStateAdapter;
import com.gardatia.buyer.mvp.views.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OrderDetailsFragment extends BaseFragment {
    private RecyclerView rvOrder;
    /**
     * Built by a field initializer, which Java runs after the super constructor returns, so it
     * gets the activity value as BaseFragment's constructor left it.
     */
    private LinearLayoutManager manager = new LinearLayoutManager(activity) {
        @Override
        public boolean canScrollVertically() {
            // Returning false stops the RecyclerView from scrolling vertically by itself.
            return false;
        }
    };
    public OrderDetailsFragment(Activity activity) {
        super(activity);
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_order_details;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView(){
        rvOrder = (RecyclerView) view.findViewById(R.id.rv_orderinfo_dish);
    }

    @Override
    public void initData() {

        List<Serializable> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestBean testBean = new TestBean("zhangsan1" + i, "2016.15.14", "15");
            list.add(testBean);
        }
        rvOrder.setLayoutManager(manager);
        OrderStateAdapter orderStateAdapter = new OrderStateAdapter(R.layout.item_orderstate, list);
        rvOrder.setAdapter(orderStateAdapter);
        // false makes the load animation replay whenever an item is shown again, not only on its
        // first appearance.
        orderStateAdapter.isFirstOnly(false);
        orderStateAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }


    @Override
    public void onClick(View view) {

    }

}
