/*
 * Binds each row of a quick-adapter list to a TestBean, writing its name, time and price into
 * three text views of the layout passed to the constructor.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.TestBean;

import java.io.Serializable;
import java.util.List;

public class OrderStateAdapter extends BaseQuickAdapter<Serializable,BaseViewHolder> {


    public OrderStateAdapter(int layoutResId, List<Serializable> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Serializable item) {
        // The list is typed as Serializable, so every element must be a TestBean; any other type
        // throws ClassCastException on this cast.
        TestBean testBean = (TestBean) item;
        helper.setText(R.id.tv_itemostate_host,testBean.getName());
        helper.setText(R.id.tv_itemostate_time,testBean.getTime());
        helper.setText(R.id.tv_itemostate_sub,testBean.getPrice());
    }
}
