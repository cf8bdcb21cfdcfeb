/*
 * Caches the views of one RecyclerView row: eight text views and five RelativeLayout containers,
 * each found in itemView by id when the holder is constructed. The fields are public and initview
 * is the only code here that assigns them, so binding code reads them directly instead of calling
 * findViewById on every bind. The four fields ending in all are RelativeLayouts looked up under
 * their own ids, separate from the te, piao, quan and bao text views.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class BusinessmenHolder extends RecyclerView.ViewHolder{
    public TextView peisong;
    public TextView time;
    public TextView address;
    public TextView phone;
    public TextView te;
    public TextView piao;
    public TextView quan;
    public TextView bao;
    public RelativeLayout teall;
    public RelativeLayout piaoall;
    public RelativeLayout quanall;
    public RelativeLayout baoall;
    /**
     * The view with id CallPhone must be a RelativeLayout or a subclass of it, or the cast in
     * initview throws.
     */
    public RelativeLayout callPhone;
    public BusinessmenHolder(View itemView) {
        super(itemView);
        initview();
    }

    /**
     * Every search is limited to this row's itemView, so two rows built from the same layout each
     * get their own widget references.
     */
    private void initview() {
        peisong = (TextView) itemView.findViewById(R.id.tv_cheproduct);
        time = (TextView) itemView.findViewById(R.id.tv_shijiancheproduct);
        address = (TextView) itemView.findViewById(R.id.tv_dizhi1cheproduct);
        phone = (TextView) itemView.findViewById(R.id.tv_dianhuaproduct);
        te = (TextView) itemView.findViewById(R.id.tv_teproduct);
        piao = (TextView) itemView.findViewById(R.id.tv_piaoproduct);
        quan = (TextView) itemView.findViewById(R.id.tv_quanproduct);
        bao = (TextView) itemView.findViewById(R.id.tv_baoquanproduct);
        teall = (RelativeLayout) itemView.findViewById(R.id.rl_te);
        piaoall = (RelativeLayout) itemView.findViewById(R.id.rl_piao);
        quanall = (RelativeLayout) itemView.findViewById(R.id.rl_quan);
        baoall = (RelativeLayout) itemView.findViewById(R.id.rl_bao);
        callPhone = (RelativeLayout) itemView.findViewById(R.id.CallPhone);
    }
}
