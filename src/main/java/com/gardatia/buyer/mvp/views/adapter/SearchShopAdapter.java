/*
 * Binds shop search results: title, rating, monthly sales, minimum order and delivery fee labels,
 * and a logo that Glide loads using the application instance.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.SearchShopBean;

import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<SearchShopBean.DataBean,BaseViewHolder> {


    public SearchShopAdapter(int layoutResId, List<SearchShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShopBean.DataBean item) {
        helper.setText(R.id.tv_listname,item.getTitle())
                .setRating(R.id.xing1,Float.valueOf(item.getScore()))
                .setText(R.id.tv_shou,"月售"+item.getOrder_month_number()+"单")
                .setText(R.id.qisongjia,"起送价￥"+item.getStart_price())
                .setText(R.id.peisongjia,"配送费￥"+item.getPs_price())
                .setText(R.id.tv_qianmi1,item.getDistance())
                .setVisible(R.id.tv_qianmi1,false)
                .setVisible(R.id.tv_time,false)
                .setText(R.id.tv_time,item.getTime());
        Glide.with(BuyerApplaction.getInstance()).load(item.getHeadsmall()).into((ImageView)helper.getView(R.id.iv_shangjia));
    }
}
