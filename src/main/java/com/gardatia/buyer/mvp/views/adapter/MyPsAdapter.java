/*
 * Binds HasReceiveBean items into this row layout. Each row shows the money value, and the
 * img_my_ps_state image is registered as a child click so the host list handles taps on it.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.HasReceiveBean;

import java.util.List;

public class MyPsAdapter extends BaseQuickAdapter<HasReceiveBean.DataBean,BaseViewHolder> {

    public MyPsAdapter(int layoutResId, List<HasReceiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HasReceiveBean.DataBean item) {
        helper.setText(R.id.tv_my_ps_money,item.getMoney())
                .addOnClickListener(R.id.img_my_ps_state);

    }
}
