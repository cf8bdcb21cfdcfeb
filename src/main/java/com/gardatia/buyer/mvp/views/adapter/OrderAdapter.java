/*
 * Binds order rows from a list typed as Serializable, showing name, time and price, and registers
 * three child-click targets for the host to handle.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.TestBean;

import java.io.Serializable;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Serializable, BaseViewHolder> {



    public OrderAdapter(int layoutResId, List<Serializable> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Serializable serializable) {
        // The cast assumes every element is a TestBean; any other Serializable in the list makes
        // convert throw ClassCastException.
        TestBean bean = (TestBean) serializable;
        baseViewHolder.setText(R.id.tv_itemorder_name,bean.getName())
                .setText(R.id.tv_itemorder_time,bean.getTime())
                .setText(R.id.tv_itemorder_sum,bean.getPrice())
                .addOnClickListener(R.id.tv_itemorder_again)
                .addOnClickListener(R.id.tv_itemorder_evaluate)
                .addOnClickListener(R.id.iv_item_order)
                ;

    }
}
