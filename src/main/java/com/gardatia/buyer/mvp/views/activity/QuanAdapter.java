/*
 * Binds each coupon row: the discount amount, a minimum-spend line, and a click hook on the state
 * image that QuanActivity treats as a claim.
 */
package com.gardatia.buyer.mvp.views.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.QuanBean;

import java.util.List;

public class QuanAdapter extends BaseQuickAdapter<QuanBean.DataBean, BaseViewHolder> {
    public QuanAdapter(int layoutResId, List<QuanBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanBean.DataBean item) {
        // For a money value of "50" the second line reads 满50使用; addOnClickListener routes taps on
        // the state image to the adapter's item child click listener.
        helper
                .setText(R.id.tv_quan_money, item.getDecmoney())
                .setText(R.id.tv_quan_mj, "满" + item.getMoney()+"使用")
                .addOnClickListener(R.id.img_quan_state)
        ;

    }
}
