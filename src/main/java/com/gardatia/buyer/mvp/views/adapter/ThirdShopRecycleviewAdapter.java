/*
 * Binds shop rows from ShopPSBean.DataBean with the same fields as the other shop lists and makes
 * the rl_classify layout clickable. A tap shows a short toast, then starts BuyerShopActivity
 * directly with an Intent. The Intent carries the shop id under "bussnessId", the same key the
 * other shop list passes.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.ShopPSBean;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;

import java.util.List;

public class ThirdShopRecycleviewAdapter extends BaseQuickAdapter<ShopPSBean.DataBean, BaseViewHolder> {


    public ThirdShopRecycleviewAdapter(int layoutResId, List<ShopPSBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopPSBean.DataBean item) {
        helper.setRating(R.id.xing1,Float.valueOf(item.getScore()))
                .setText(R.id.qisongjia,"起送价："+"¥"+item.getStart_price())
                .setText(R.id.peisongjia,"配送费："+"¥"+item.getPs_price())
                .setText(R.id.tv_shou,"月售"+item.getOrder_month_number()+"单")
                .setText(R.id.tv_listname,item.getTitle())
                .setText(R.id.tv_qianmi1,item.getDistance()+"")
                .setText(R.id.tv_time,item.getTime()+"");
        Glide.with(BuyerApplaction.getInstance()).load(item.getHeadsmall()).into((ImageView)helper.getView(R.id.iv_shangjia));
        RelativeLayout layout = helper.getView(R.id.rl_classify);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is the context field inherited from BaseQuickAdapter; the activity
                // launch below uses it too.
                Toast.makeText(mContext,"哈哈哈哈",Toast.LENGTH_SHORT).show();
                int bussnessId = item.getId();
                Intent intent = new Intent(mContext, BuyerShopActivity.class);
                intent.putExtra("bussnessId", bussnessId);
                mContext.startActivity(intent);
            }
        });

    }
}
