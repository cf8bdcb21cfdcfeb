/*
 * Holds a row whose only cached view is the tv_classification text view, looked up directly in the
 * constructor.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class CommodityRecycleHolder extends RecyclerView.ViewHolder{
    public  TextView fenlei;
    public CommodityRecycleHolder(View itemView) {
        super(itemView);
        fenlei = (TextView) itemView.findViewById(R.id.tv_classification);
    }
}
