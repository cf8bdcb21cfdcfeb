/*
 * Shows a shop's product categories as a side list with one row highlighted. Tapping a category
 * highlights it and scrolls the CommodityFragment's goods list to that category's first product.
 * TPYE_SELECT holds the highlighted position and is read on every bind, so the redraw after a tap
 * repaints both the old and the new row. The scroll offset matches only when the goods list holds
 * products in the same category order as shopProductListBean.getData().
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.ShopProductListBean;
import com.gardatia.buyer.mvp.views.fragment.CommodityFragment;
import com.gardatia.buyer.mvp.views.holder.CommodityRecycleHolder;

public class CommodityRecycleAdapter extends RecyclerView.Adapter {

    private ShopProductListBean shopProductListBean;
    private Context context;
    private CommodityFragment commodityFragment;
    /**
     * Position of the highlighted category. Its value of 0 highlights the first category before
     * any tap.
     */
    private int TPYE_SELECT=0;


    public CommodityRecycleAdapter(Context context, ShopProductListBean shopProductListBean, CommodityFragment commodityFragment) {
        this.context = context;
        this.shopProductListBean = shopProductListBean;
        this.commodityFragment=commodityFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_commodity_sortlist,parent,false);
        CommodityRecycleHolder holder=new CommodityRecycleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CommodityRecycleHolder) {
                String title = shopProductListBean.getData().get(position).getTitle();
                ((CommodityRecycleHolder) holder).fenlei.setText(title);
                // Both branches set the background and the text colour, because a recycled row
                // view keeps whatever its previous position gave it.
                if(position==TPYE_SELECT){
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    ((CommodityRecycleHolder)holder).fenlei.setTextColor(Color.RED);
                }else{
                    holder.itemView.setBackgroundResource(R.color.background_buyer);
                    ((CommodityRecycleHolder)holder).fenlei.setTextColor(Color.BLACK);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Stores the tapped row before the redraw so the following binds highlight
                       // it.
                       TPYE_SELECT=position;
                        // Scrolls the fragment's goods list to this category's first product.
                        int first = 0;
                        // Sums the product counts of all earlier categories. With categories of 3,
                        // 5 and 2 products, tapping the third one gives 3 + 5 = 8, the index of
                        // its first product.
                        for (int i = 0; i < position; i++) first += shopProductListBean.getData().get(i).getList().size();
                        // Reaches into the fragment's public mShlvGoods field, so this adapter
                        // must be built with the fragment that owns that list.
                        commodityFragment.mShlvGoods.setSelection(first);
                        // Rebinds every row, not just the tapped one, so the previously
                        // highlighted row loses its colours.
                        notifyDataSetChanged();

                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return shopProductListBean.getData().size()==0?0:shopProductListBean.getData().size();
    }


}
