/*
 * Caches five text views of one row, found by id in itemView when the holder is constructed and
 * exposed as public fields for binding. Nothing else is stored, so binding only sets text on these
 * views.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class RedPackageHolder extends RecyclerView.ViewHolder{

    public TextView title;
    public TextView money;
    public TextView time;
    public TextView tiaojian;
    public TextView phone;

    public RedPackageHolder(View itemView) {
        super(itemView);
        initview();
    }

    private void initview() {
        title = (TextView) itemView.findViewById(R.id.tv_tongyong);
        money = (TextView) itemView.findViewById(R.id.tv_moneynum);
        time = (TextView) itemView.findViewById(R.id.tv_time);
        tiaojian = (TextView) itemView.findViewById(R.id.tv_tiaojian);
        phone = (TextView) itemView.findViewById(R.id.tv_redpackage_phone);

    }
}
