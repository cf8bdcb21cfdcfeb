/*
 * Renders vouchers with the discount amount as given, a condition line naming the minimum spend
 * and the one shop it applies to, and a deadline label.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.VouvherBean;

import java.util.List;

public class VouvherAdapter extends BaseQuickAdapter<VouvherBean.DataBean,BaseViewHolder> {


    public VouvherAdapter(int layoutResId, List<VouvherBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VouvherBean.DataBean item) {
        // No ¥ sign is added here, unlike ShopCouponAdapter, so decmoney is shown exactly as the
        // bean holds it.
        helper.setText(R.id.tv_jiner,item.getDecmoney())
                .setText(R.id.tv_voucher_tiaojian,"满"+item.getMoney()+"可用，仅限"+item.getShop_name()+"可用")
                .setText(R.id.tv_voucher_time,"截止"+item.getDeadline());
    }
}
