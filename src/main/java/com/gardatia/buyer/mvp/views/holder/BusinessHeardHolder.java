/*
 * A RecyclerView row holder that looks up nine views in the row once, when it is constructed: a
 * name text view, a CircleImageView, a RatingBar and six more text views. It exposes them as
 * public fields so the code that binds the row can set them without searching again. Each lookup
 * casts to a widget type, so every id must resolve to a view of that type or the constructor
 * throws a ClassCastException.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardatia.buyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessHeardHolder extends RecyclerView.ViewHolder{
    public TextView name;
    public CircleImageView shopImage;
    public RatingBar xing;
    public TextView pingfen;
    public TextView saleNum;
    public TextView qisong;
    public TextView peisong;
    public TextView songda;
    public BusinessHeardHolder(View itemView) {
        super(itemView);
        initview();
    }

    /**
     * Runs once from the constructor, after super has stored itemView, which every lookup depends
     * on. An id missing from the inflated layout leaves its field null rather than failing here.
     */
    private void initview() {
        name = (TextView) itemView.findViewById(R.id.tv_bussinessmenName);
        shopImage = (CircleImageView) itemView.findViewById(R.id.iv_businessmenImage);
        xing = (RatingBar) itemView.findViewById(R.id.rb_Score);
        pingfen = (TextView) itemView.findViewById(R.id.tv_pingfen);
        saleNum = (TextView) itemView.findViewById(R.id.tv_xiaoliang);
        qisong = (TextView) itemView.findViewById(R.id.tv_qisong);
        peisong = (TextView) itemView.findViewById(R.id.tv_peisong);
        songda = (TextView)itemView. findViewById(R.id.tv_songda);
    }
}
