/*
 * Caches the views of one row: five text views, a RatingBar, an ImageView and the RelativeLayout
 * with id rl_classify, all found in itemView when the constructor calls initView. The fields are
 * public for the binding code to set directly. Several of the ids (tv_listname, xing1, tv_shou,
 * qisongjia, peisongjia, iv_shangjia) are the same ones ListHolder looks up.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class ClassifyProductHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public TextView distance;
        public TextView order;
        public RatingBar xing;
        public TextView qisongjia;
        public TextView peisongfei;
        public ImageView shangjiaImage;
        public RelativeLayout classifyItem;

        public ClassifyProductHolder(View itemView) {
                super(itemView);
                initView();
        }

        /**
         * The lookups run in a different order from the field declarations. The order has no
         * effect because each one is an independent search of itemView.
         */
        private void initView() {
                name= (TextView) itemView.findViewById(R.id.tv_listname);
                xing= (RatingBar) itemView.findViewById(R.id.xing1);
                order= (TextView) itemView.findViewById(R.id.tv_shou);
                qisongjia= (TextView) itemView.findViewById(R.id.qisongjia);
                peisongfei= (TextView) itemView.findViewById(R.id.peisongjia);
                classifyItem= (RelativeLayout) itemView.findViewById(R.id.rl_classify);
                shangjiaImage= (ImageView) itemView.findViewById(R.id.iv_shangjia);
                distance= (TextView) itemView.findViewById(R.id.tv_distance);
        }
}
