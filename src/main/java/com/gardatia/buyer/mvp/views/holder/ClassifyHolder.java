/*
 * Holds one row and its single text view with id tv_classifyname, found once at construction so
 * binding can set its text without a lookup.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class ClassifyHolder extends RecyclerView.ViewHolder{
    public TextView classifyName;

    public ClassifyHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        classifyName= (TextView) itemView.findViewById(R.id.tv_classifyname);
    }
}
