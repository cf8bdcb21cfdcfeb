/*
 * Caches seven views of one row, five text views, a RatingBar and an ImageView, and exposes them
 * as public fields. All are looked up by id once, in the constructor. It shares the ids
 * iv_shangjia, tv_listname, xing1, qisongjia and peisongjia with ShopRecycleHolder, and adds
 * tv_shou and tv_qianmi.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class ListHolder extends RecyclerView.ViewHolder{
    public TextView name;
    public TextView qianmi;
    public TextView shou;
    public RatingBar xing;
    public TextView qisongjia;
    public TextView peisongfei;
    public ImageView shangjiaImage;
    public ListHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * A missing id yields a null field, which fails only later, when binding code touches it.
     */
    private void initView() {
       name= (TextView) itemView.findViewById(R.id.tv_listname);
        shangjiaImage= (ImageView) itemView.findViewById(R.id.iv_shangjia);
        xing= (RatingBar) itemView.findViewById(R.id.xing1);
        shou= (TextView) itemView.findViewById(R.id.tv_shou);
        qisongjia= (TextView) itemView.findViewById(R.id.qisongjia);
        peisongfei= (TextView) itemView.findViewById(R.id.peisongjia);
        qianmi= (TextView) itemView.findViewById(R.id.tv_qianmi);
    }
}
