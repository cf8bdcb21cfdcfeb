/*
 * Caches the views of one row: an ImageView, a RatingBar and five text views, found by id when the
 * constructor calls initview. Each public field name matches or echoes its layout id, so a field
 * can be traced to its view in the layout by name.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class ShopRecycleHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView tv_listname;
    public RatingBar xing1;
    public TextView qisongjia;
    public TextView peisongjia;
    public TextView tv_time;
    public TextView tv_qianmi2;
    public RelativeLayout all;
    public ShopRecycleHolder(View itemView) {
        super(itemView);
        initview();
    }

    /**
     * Uses the same ids as ListHolder for the image, the name, the rating and the qisongjia and
     * peisongjia text views, with tv_time and tv_qianmi2 in place of ListHolder's other two ids.
     */
    private void initview() {
        image = (ImageView) itemView.findViewById(R.id.iv_shangjia);
        tv_listname = (TextView) itemView.findViewById(R.id.tv_listname);
        xing1 = (RatingBar) itemView.findViewById(R.id.xing1);
        qisongjia = (TextView) itemView.findViewById(R.id.qisongjia);
        peisongjia = (TextView) itemView.findViewById(R.id.peisongjia);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_qianmi2 = (TextView) itemView.findViewById(R.id.tv_qianmi2);
    }
}
