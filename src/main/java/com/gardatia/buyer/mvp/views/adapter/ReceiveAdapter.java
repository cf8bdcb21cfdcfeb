/*
 * Shows each voucher's money amount and a claim image. The image is registered for child-click
 * callbacks, so the screen that owns the adapter decides what a tap does.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.PsVoucherBean;

import java.util.List;

public class ReceiveAdapter extends BaseQuickAdapter<PsVoucherBean.DataBean,BaseViewHolder> {

    private Context context;

    public ReceiveAdapter(Context context, int layoutResId, List<PsVoucherBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PsVoucherBean.DataBean item) {
        helper.setText(R.id.tv_receive_money,item.getMoney());

        ImageView receiveImg = helper.getView(R.id.img_receive_state);
        // The same image resource is set on every bind, whatever the item holds, so recycled rows
        // always show it.
        receiveImg.setImageResource(R.mipmap.lijilingqu);
        // Taps on this image go to an OnItemChildClickListener registered on the adapter; if none
        // is set, the tap does nothing.
        helper.addOnClickListener(R.id.img_receive_state);
    }
}
