/*
 * Binds each group-buy entry into a list row: image, title, group price, struck-through original
 * price and deadline.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.TopGroupBean;

import java.util.List;

public class AllGroupAdapter extends BaseQuickAdapter<TopGroupBean.DataBean,BaseViewHolder> {
    public AllGroupAdapter(int layoutResId, List<TopGroupBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopGroupBean.DataBean item) {
        ImageView groupImage = helper.getView(R.id.img_group);
        TextView groupOPrice = helper.getView(R.id.tv_group_old_price);
        // setFlags replaces the whole flag set, so this paint keeps only strike-through and loses
        // any other flags it had.
        groupOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        groupOPrice.setText("原价：¥ "+item.getOrg_price());
        // Shows default_image if loading fails; there is no placeholder while loading.
        Glide.with(mContext).load(item.getHeadsmall()).error(R.mipmap.default_image).into(groupImage);
        helper.setText(R.id.tv_group_title, item.getTitle()).
                setText(R.id.tv_group_price, "团购价：¥ " + item.getPrice()).
                setText(R.id.tv_group_time, "截止时间：" + item.getValidity_time());
    }
}
