/*
 * Binds group-buy entries. Each row shows the starter's avatar, their area, and their nickname
 * followed by a coloured suffix. Taps on tv_group_cant are passed to the child-click listener of
 * the BaseQuickAdapter.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.GroupDetailBean;

import java.util.List;

public class GroupDetailAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean.PindanListBean, BaseViewHolder> {

    public GroupDetailAdapter(int layoutResId, List<GroupDetailBean.DataBean.PindanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.PindanListBean item) {
        // Any exception thrown while binding is caught and dropped, and the row keeps whatever was
        // set before it.
        try {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvAddress = helper.getView(R.id.tv_address);
            ImageView img = helper.getView(R.id.img_avatar);
            Glide.with(mContext).load(item.getHeadsmall()).error(R.mipmap.default_image).into(img);
            tvAddress.setText(item.getArea());
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.redbg));
            SpannableString spannableString = new SpannableString(item.getNickname() + " 发起拼团");
            // Colours only the text after the nickname. For example, a 5-character nickname
            // colours from index 5 to the end of the suffix.
            spannableString.setSpan(span, item.getNickname().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannableString);
            // Registers tv_group_cant so that BaseQuickAdapter forwards its clicks to the
            // child-click listener set on the adapter.
            helper.addOnClickListener(R.id.tv_group_cant);
        } catch (Exception e) {
        }
    }
}
