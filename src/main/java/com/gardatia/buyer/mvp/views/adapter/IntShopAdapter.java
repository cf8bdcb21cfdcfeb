/*
 * Binds shop rows: title, minimum order price, delivery fee, monthly sales, a star rating built
 * from the score, distance and time. Each row's shop image is loaded through Glide.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.IntShopBean;

import java.util.List;

public class IntShopAdapter extends BaseQuickAdapter<IntShopBean.DataBean, BaseViewHolder> {


    public IntShopAdapter(int layoutResId, List<IntShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntShopBean.DataBean dataBean) {
        baseViewHolder
                .setText(R.id.tv_listname,dataBean.getTitle())
                .setText(R.id.qisongjia,"起送价："+"\u00a5"+dataBean.getStart_price())
                .setText(R.id.peisongjia,"配送费："+"\u00a5"+dataBean.getPs_price())
                .setText(R.id.tv_shou,"月售"+dataBean.getOrder_month_number()+"份")
                .setRating(R.id.xing1, Float.valueOf(dataBean.getScore()))
                .setVisible(R.id.tv_qianmi1,false)
                .setText(R.id.tv_distance,dataBean.getDistance())
                .setText(R.id.tv_time,dataBean.getTime())
                .setVisible(R.id.tv_time,false);

        // Glide is given the application instance rather than the row's context, so the request is
        // not bound to an activity's lifecycle.
        Glide.with(BuyerApplaction.getInstance()).load(dataBean.getHeadsmall()).into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));

    }
}
