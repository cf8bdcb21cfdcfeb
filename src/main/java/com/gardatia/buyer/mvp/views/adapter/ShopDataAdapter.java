/*
 * Lists the products of a confirmed order, showing each product's title, its quantity after a
 * multiplication sign, and its price with a currency sign and unit label.
 */
package com.gardatia.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.FirmorderBean;

import java.util.List;

public class ShopDataAdapter extends BaseQuickAdapter<FirmorderBean.DataBean.ProductBean,BaseViewHolder> {
    public ShopDataAdapter(int layoutResId, List<FirmorderBean.DataBean.ProductBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmorderBean.DataBean.ProductBean item) {
        helper.setText(R.id.goodsname,item.getProduct_title())
                .setText(R.id.goodsnum,"×"+item.getQuantity()+" ")
                .setText(R.id.tv_jiage,"￥ "+item.getPrice()+"元");
    }
}
