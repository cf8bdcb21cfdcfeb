/*
 * Binds group-buy order rows in a BaseQuickAdapter list. Each row gets the item's small head image
 * through Glide, plus its title, order time, expiry time, total price and status text. It also
 * gets two action buttons whose visibility depends on that status text. Taps on the buttons are
 * registered as child clicks, so whoever owns the adapter handles them.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.GroupOrderbean;

import java.util.List;

public class GroupOrderAdapter extends BaseQuickAdapter<GroupOrderbean.DataBean,BaseViewHolder> {

    public GroupOrderAdapter(int layoutResId, List<GroupOrderbean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOrderbean.DataBean item) {
        ImageView imageView = helper.getView(R.id.img_group);
        TextView tv = helper.getView(R.id.tv_wait_ping);
        TextView tv_exit = helper.getView(R.id.tv_wait_exit);
        // Both buttons are hidden first because row views are recycled; without this, a button
        // shown for an earlier item would stay visible on a row with a different status.
        tv_exit.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        Glide.with(mContext).load(item.getHeadsmall()).error(R.mipmap.default_image).into(imageView);
        helper.setText(R.id.tv_group_title, item.getTitle())
                .setText(R.id.tv_group_start_time, "下单时间：" + item.getCreat_time())
                .setText(R.id.tv_group_end_time, "到期时间：" + item.getValidity_time())
                .setText(R.id.tv_group_price, "总价：" + item.getPrice())
                .setText(R.id.tv_group_status, item.getStatus_txt())
                .addOnClickListener(R.id.tv_wait_ping)
                .addOnClickListener(R.id.tv_wait_exit);

        if (item.getStatus_txt().equals("待评价")) {
            tv.setVisibility(View.VISIBLE);
        }

        if (item.getStatus_txt().equals("待拼团")) {
            tv_exit.setVisibility(View.VISIBLE);
        }

    }
}
