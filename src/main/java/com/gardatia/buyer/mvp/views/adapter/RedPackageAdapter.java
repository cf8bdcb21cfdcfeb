/*
 * Renders each red-packet entry as five text fields. They hold the expiry date, the discount
 * amount with a ¥ sign, the minimum spend condition, the title and the phone number the packet is
 * limited to, each built by joining a fixed label with the bean's value.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.RedpachageBean;

import java.util.List;

public class RedPackageAdapter extends BaseQuickAdapter<RedpachageBean.DataBean,BaseViewHolder> {


    public RedPackageAdapter(int layoutResId, List<RedpachageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedpachageBean.DataBean item) {
        helper.setText(R.id.tv_time,"有效期至"+item.getDeadline())
                .setText(R.id.tv_moneynum,"¥"+item.getDecmoney())
                .setText(R.id.tv_tiaojian,"满 "+item.getMoney()+"元 可用")
                .setText(R.id.tv_tongyong,item.getTitle())
                .setText(R.id.tv_redpackage_phone,"仅限"+item.getPhone());
    }
}
