/*
 * Shows ten fixed TestBean sample rows in a normally scrolling RecyclerView through
 * OrderStateAdapter. initView finds the list and initData sets everything up once; the listener
 * and click methods are empty.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.TestBean;
import com.gardatia.buyer.mvp.views.adapter.OrderStateAdapter;
import com.gardatia.buyer.mvp.views.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OrderStateFragment extends BaseFragment {
    private RecyclerView rvOrder;

    public OrderStateFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_state;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView(){
        rvOrder = (RecyclerView) view.findViewById(R.id.rv_forderstate);
    }

    @Override
    public void initData() {

        List<Serializable> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestBean testBean = new TestBean("zhangsan1" + i, "2016.15.14", "15");
            list.add(testBean);
        }
        // A plain LinearLayoutManager, so unlike OrderDetailsFragment this list scrolls by itself.
        rvOrder.setLayoutManager(new LinearLayoutManager(activity));
        OrderStateAdapter orderStateAdapter = new OrderStateAdapter(R.layout.item_orderstate, list);
        rvOrder.setAdapter(orderStateAdapter);
        // false replays the load animation whenever a row comes back into view, not only the first
        // time it appears.
        orderStateAdapter.isFirstOnly(false);
        // The animation type is passed as the number 819, while OrderDetailsFragment passes ALPHAIN.
        orderStateAdapter.openLoadAnimation(819);
    }


    @Override
    public void onClick(View view) {

    }

}
