/*
 * Binds the user's reviews: review text, delivery minutes with a fixed suffix, shop title, the
 * shop-service score as a rating, and the creation time. Each row also gets a round avatar loaded
 * through Glide.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.MeEvaluateBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeEvaluateAdapter extends BaseQuickAdapter<MeEvaluateBean.DataBean, BaseViewHolder> {



    public MeEvaluateAdapter(int layoutResId, List<MeEvaluateBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeEvaluateBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_evaluateTitle,dataBean.getShop_content())
                .setText(R.id.tv_evaluateTime,dataBean.getTime()+"分钟送达")
                .setText(R.id.tv_meaccountName,dataBean.getTitle())
                .setRating(R.id.rb_pingfen,dataBean.getShop_server())
                .setText(R.id.tv_evaluateCreateTime,dataBean.getCreatetime());

        // The view is cast to CircleImageView, so the row layout must declare that type for this
        // id; crossFade fades the image in once it has loaded.
        Glide.with(mContext).load(dataBean.getHeadsmall()).crossFade().into((CircleImageView) baseViewHolder.getView(R.id.iv_meaccountImage));
    }
}
