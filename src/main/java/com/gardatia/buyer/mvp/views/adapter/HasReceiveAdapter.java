/*
 * Fills each received-money row with the money value of a HasReceiveBean item; the adapter keeps
 * no state beyond the list handed to the BaseQuickAdapter constructor.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.HasReceiveBean;

import java.util.List;

public class HasReceiveAdapter extends BaseQuickAdapter<HasReceiveBean.DataBean,BaseViewHolder>{

    public HasReceiveAdapter(int layoutResId, List<HasReceiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HasReceiveBean.DataBean item) {
        helper.setText(R.id.tv_has_receive_money, item.getMoney());
    }
}
