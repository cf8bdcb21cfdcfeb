/*
 * Binds home-page shop rows from HomeShopBean.DataBean: rating, minimum order, delivery fee,
 * monthly sales, title and distance, plus a logo loaded by Glide. The constructor's activity is
 * used only for Glide, so image loads follow that activity's lifecycle.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.HomeShopBean;

import java.util.List;

public class ShopRecycleviewAdapter extends BaseQuickAdapter<HomeShopBean.DataBean, BaseViewHolder> {

    private Activity activity;

    public ShopRecycleviewAdapter(int layoutResId, List<HomeShopBean.DataBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopBean.DataBean item) {
        RatingBar ratingBar = helper.getView(R.id.xing1);
        ratingBar.setRating(Float.valueOf(item.getScore()));
        helper.setText(R.id.qisongjia, "起送价：" + "¥" + item.getStart_price())
                .setText(R.id.peisongjia, "配送费：" + "¥" + item.getPs_price())
                .setText(R.id.tv_shou, "月售" + item.getOrder_month_number() + "单")
                .setText(R.id.tv_listname, item.getTitle())
                .setText(R.id.tv_distance, item.getDistance());
        Glide.with(activity).load(item.getHeadsmall()).into((ImageView) helper.getView(R.id.iv_shangjia));

    }
}
