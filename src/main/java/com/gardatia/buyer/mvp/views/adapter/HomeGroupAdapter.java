/*
 * Binds group-buy offers for the home screen. Each row shows the item's image, title, group price
 * and deadline, plus the original price drawn struck through.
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

public class HomeGroupAdapter extends BaseQuickAdapter<TopGroupBean.DataBean,BaseViewHolder>{

    public HomeGroupAdapter(int layoutResId, List<TopGroupBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopGroupBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.img_group);
        TextView tv = helper.getView(R.id.tv_group_old_price);
        // The strike-through flag is applied on every bind, before the text is set, so a recycled
        // row keeps the crossed-out style on the original price.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("原价：¥ "+item.getOrg_price());
        Glide.with(mContext).load(item.getHeadsmall()).error(R.mipmap.default_image).into(imageView);
        helper.setText(R.id.tv_group_title, item.getTitle())
                .setText(R.id.tv_group_group_price, "团购价：¥ "+item.getPrice())
                .setText(R.id.tv_group_time, "截止时间：" + item.getValidity_time());
    }
}
