/*
 * Binds each shop comment to a row of a BaseQuickAdapter, setting the nickname, time, comment text
 * and shop score as a rating, then loading the avatar.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.ShopCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EvaluationListAdapter extends BaseQuickAdapter<ShopCommentBean.DataBean, BaseViewHolder> {
    public EvaluationListAdapter(int layoutResId, List<ShopCommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopCommentBean.DataBean dataBean) {
        // The holder's setters return the holder, so all four values are set in one chain.
        baseViewHolder.setText(R.id.tv_nicheng,dataBean.getNickname())
                .setText(R.id.tv_scoreTime,dataBean.getCreatetime())
                .setText(R.id.tv_pinglun,dataBean.getShop_content())
                .setRating(R.id.rb_Score,dataBean.getShop_score());
                // The iv_touxiang view must be a CircleImageView for this cast to succeed. The qq
                // image is shown when the avatar fails to load.
                Glide.with(BuyerApplaction.getInstance()).load(dataBean.getHeadsmall()).error(R.mipmap.qq).into((CircleImageView)baseViewHolder.getView(R.id.iv_touxiang));
    }
}
