/*
 * Lists cart lines in a bottom-sheet RecyclerView, showing each line's count, name and price.
 * Delete and add taps go back to the owning CommodityFragment through updataAdaptertToCart, with
 * the row position and an action code: 0 for delete, 1 for add. The list is held by reference from
 * the constructor, and the adapter only reads it. After changing it, the caller must notify the
 * adapter for rows to redraw.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.BottomSheetBean;
import com.gardatia.buyer.mvp.views.fragment.CommodityFragment;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list itself, not a copy; a null list yields zero rows.
     */
    private List<BottomSheetBean> bottomSheetList;
    private CommodityFragment fragment;

    public BottomSheetAdapter(Context context, List<BottomSheetBean> bottomSheetBeanList, CommodityFragment fragment) {
        this.context = context;
        this.bottomSheetList = bottomSheetBeanList;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建viewholder
        View view = View.inflate(context, R.layout.item_bottom_recycle, null);
        //实例化holder
        Bottomviewholder bottomviewholder = new Bottomviewholder(view);
        //返回holder
        return bottomviewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Bottomviewholder) {
            //赋商品数量
            ((Bottomviewholder) holder).count.setText(bottomSheetList.get(position).getCount() + "");
            //赋商品名称
            ((Bottomviewholder) holder).goodName.setText(bottomSheetList.get(position).getGoodname());
            //赋商品价格
            ((Bottomviewholder) holder).goodPrice.setText("¥" + bottomSheetList.get(position).getGoodprice());
            //设置删除的点击事件
            ((Bottomviewholder) holder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Action code 0 asks the fragment to delete from this line.
                    fragment.updataAdaptertToCart(position, 0);
                }
            });
            //设置添加按钮的点击事件
            ((Bottomviewholder) holder).add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Action code 1 asks the fragment to add to this line.
                    fragment.updataAdaptertToCart(position, 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bottomSheetList != null ? bottomSheetList.size() : 0;
    }

    /**
     * Looks up the row's five child views once on creation, so binding only sets text and
     * listeners.
     */
    class Bottomviewholder extends RecyclerView.ViewHolder {

        private TextView goodName;
        private TextView goodPrice;
        private ImageButton delete;
        private TextView count;
        private ImageButton add;

        public Bottomviewholder(View itemView) {
            super(itemView);
            initview();
        }

        private void initview() {
            goodName = itemView.findViewById(R.id.tv_goodName);
            goodPrice = itemView.findViewById(R.id.tv_goodPrice);
            delete = itemView.findViewById(R.id.ib_delete);
            count = itemView.findViewById(R.id.tv_bottomcount);
            add = itemView.findViewById(R.id.ib_addcount);
        }
    }
}
