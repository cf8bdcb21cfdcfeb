/*
 * Shows each shop coupon as its discount with a ¥ sign, a spend-threshold line built from the
 * money and discount values, and a deadline label.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.ShopCouponBean;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<ShopCouponBean.DataBean,BaseViewHolder> {

    public ShopCouponAdapter(int layoutResId, List<ShopCouponBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponBean.DataBean item) {
        helper.setText(R.id.tv_jiner,"¥"+item.getDecmoney())
                .setText(R.id.tv_voucher_tiaojian,"满"+item.getMoney()+"减"+item.getDecmoney())
                .setText(R.id.tv_voucher_time,"截止日期"+item.getDeadline());
    }
}
