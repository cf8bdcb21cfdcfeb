/*
 * Binds the user's collected shops: title, monthly sales, minimum order price, delivery fee and a
 * star rating. It then loads each shop's small head image through Glide, using the application
 * instance as the context.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.MeCollectBean;

import java.util.List;

public class MeCollectAdapter extends BaseQuickAdapter<MeCollectBean.DataBean, BaseViewHolder> {


    public MeCollectAdapter(int layoutResId, List<MeCollectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeCollectBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_listname,dataBean.getTitle())
                .setText(R.id.tv_shou,"月售"+dataBean.getSales()+"份")
                .setText(R.id.qisongjia,"起送价："+"¥"+dataBean.getStart_price())
                .setText(R.id.peisongjia,"配送费："+"¥"+dataBean.getPs_price())
                .setRating(R.id.xing1,Float.valueOf(dataBean.getScore()));
        Glide.with(BuyerApplaction.getInstance()).load(dataBean.getHeadsmall()).into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));
    }
}
