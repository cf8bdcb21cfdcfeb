/*
 * Fills each shop row from an OrderingBean.DataBean. It sets the rating, the minimum order,
 * delivery fee and monthly sales labels built by string concatenation, the title, distance and
 * time, and a logo that Glide loads into the row's image view.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.OrderingBean;

import java.util.List;

public class ReShopRecycleviewAdapter extends BaseQuickAdapter<OrderingBean.DataBean, BaseViewHolder> {


    public ReShopRecycleviewAdapter(int layoutResId, List<OrderingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderingBean.DataBean item) {
        helper.setRating(R.id.xing1,Float.valueOf(item.getScore()))
                .setText(R.id.qisongjia,"起送价："+"¥"+item.getStart_price())
                .setText(R.id.peisongjia,"配送费："+"¥"+item.getPs_price())
                .setText(R.id.tv_shou,"月售"+item.getOrder_month_number()+"单")
                .setText(R.id.tv_listname,item.getTitle())
                .setText(R.id.tv_qianmi1,item.getDistance()+"")
                .setText(R.id.tv_time,item.getTime()+"");
        // Glide is given the application instance, so this load is not tied to any activity's
        // lifecycle.
        Glide.with(BuyerApplaction.getInstance()).load(item.getHeadsmall()).into((ImageView)helper.getView(R.id.iv_shangjia));
    }
}
