/*
 * Lists category names from a CategoryBean in a RecyclerView, highlighting the row at TPYE_SELECT.
 * Tapping a row passes the bean, that row's category_id and its position to
 * IUpDataClassify.refresh. The tap then moves the highlight to that row and rebinds the whole
 * list.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CategoryBean;
import com.gardatia.buyer.mvp.views.base.IUpDataClassify;
import com.gardatia.buyer.mvp.views.holder.ClassifyHolder;

public class ClassifyAdapter extends RecyclerView.Adapter {

    private CategoryBean categoryBean;
    private Context context;
    /**
     * Index of the highlighted row, starting from the constructor's select argument. Assigning it
     * from outside needs a notify call before the rows redraw.
     */
    public int TPYE_SELECT = 0;
    private IUpDataClassify iUpDataClassify;

    public ClassifyAdapter(CategoryBean categoryBean, Context context, int select, IUpDataClassify iUpDataClassify) {
        this.categoryBean = categoryBean;
        this.context = context;
        TPYE_SELECT = select;
        this.iUpDataClassify = iUpDataClassify;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
        ClassifyHolder classifyHolder = new ClassifyHolder(view);
        return classifyHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ClassifyHolder) {
            String name = categoryBean.getData().get(position).getName();
            ((ClassifyHolder) holder).classifyName.setText(name);
            // Both branches set the background and text color because holders are reused. The
            // selected row gets a redbg background with white text; others get background_buyer
            // with translucent black text.
            if (position == TPYE_SELECT) {
                holder.itemView.setBackgroundResource(R.color.redbg);
                ((ClassifyHolder) holder).classifyName.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.itemView.setBackgroundResource(R.color.background_buyer);
                ((ClassifyHolder) holder).classifyName.setTextColor(Color.parseColor("#aa000000"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)  {
                    //当前位置数据，所对应接口的参数
                    int category_id = categoryBean.getData().get(position).getCategory_id();
                    // refresh runs before the highlight moves, so during the callback TPYE_SELECT
                    // still holds the previously selected index.
                    iUpDataClassify.refresh(categoryBean, category_id,position);
                    TPYE_SELECT = position;
                    // Rebinds every row so the previously selected row loses its highlight.
                    notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Requires getData() to be non-null; its size is the row count.
        return categoryBean.getData().size();
    }

}
