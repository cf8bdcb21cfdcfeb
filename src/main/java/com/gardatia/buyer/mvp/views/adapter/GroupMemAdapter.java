/*
 * Binds group members to rows that use the same view ids as the group-detail rows: avatar, area
 * and nickname. tv_group_cant is hidden on every row.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.GroupMemBean;

import java.util.List;

public class GroupMemAdapter extends BaseQuickAdapter<GroupMemBean.DataBean, BaseViewHolder> {
    public GroupMemAdapter(int layoutResId, List<GroupMemBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // tv_group_cant is hidden each time a member row is bound.
        helper.getView(R.id.tv_group_cant).setVisibility(View.GONE);
        TextView tvAddress = helper.getView(R.id.tv_address);
        ImageView img = helper.getView(R.id.img_avatar);
        // Falls back to default_image if the avatar fails to load.
        Glide.with(mContext).load(item.getHeadsmall()).error(R.mipmap.default_image).into(img);
        tvAddress.setText(item.getArea());
        // The span and the spannable string follow the same pattern as the group-detail rows.
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.redbg));
        SpannableString spannableString = new SpannableString(item.getNickname());
        spannableString.setSpan(span, item.getNickname().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(spannableString);
        helper.addOnClickListener(R.id.tv_group_cant);
    }
}
