/*
 * Binds the order status entries nested in OrderStatusBean. Each row shows one entry's title,
 * content and creation time, in the order the list supplies them.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderStatusBean;

import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderStatusBean.DataBean.OrderstatusBean, BaseViewHolder> {


    public OrderDetailsAdapter(int layoutResId, List<OrderStatusBean.DataBean.OrderstatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderStatusBean.DataBean.OrderstatusBean orderstatusBean) {
        baseViewHolder.setText(R.id.tv_itemostate_host,orderstatusBean.getTitle())
                .setText(R.id.tv_itemostate_sub,orderstatusBean.getContent())
                .setText(R.id.tv_itemostate_time,orderstatusBean.getCreatetime());
    }
}
