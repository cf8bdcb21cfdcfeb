/*
 * Lists the products of an order confirmation, one row per ProductBean, showing its title, its
 * quantity prefixed by x and its price with currency text. The list is kept by reference, and its
 * size is the item count.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderDetailConfirmBean;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.InnerHolder> {
    private List<OrderDetailConfirmBean.DataBean.ProductBean> data;
    private Activity activity;

    public CustomAdapter(List<OrderDetailConfirmBean.DataBean.ProductBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent does not apply the layout root's own layout parameters,
        // so RecyclerView gives the row its default ones.
        View view= View.inflate(activity, R.layout.item_orderconfirm,null);
        InnerHolder innerHolder =new InnerHolder(view);
        return innerHolder;
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        OrderDetailConfirmBean.DataBean.ProductBean productBean = data.get(position);
        holder.tvName.setText(productBean.getProduct_title());
        // For example, a quantity of 3 shows as x3.
        holder.tvNum.setText("x"+productBean.getQuantity());
        holder.tvPrice.setText("￥ "+productBean.getPrice()+"元");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only has to set
     * text.
     */
    public class InnerHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvWeight;
        private TextView tvWeightNum;

        public InnerHolder(View itemView) {
            super(itemView);
            tvName= (TextView) itemView.findViewById(R.id.tv_itemOC_name);
            tvNum= (TextView) itemView.findViewById(R.id.tv_itemOC_num);
            tvPrice= (TextView) itemView.findViewById(R.id.tv_itemOC_price);
            tvWeight= (TextView) itemView.findViewById(R.id.tv_weight);
            tvWeightNum= (TextView) itemView.findViewById(R.id.tv_weight_num);
        }
    }
}
