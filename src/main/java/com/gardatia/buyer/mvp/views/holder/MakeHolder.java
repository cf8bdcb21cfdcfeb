/*
 * Holds a row with two Spinners and a Switch and keeps the category list passed to its
 * constructor. Construction first looks up the three widgets by id, then walks the list and reads
 * each entry's name into a local list of strings.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MakeHolder extends RecyclerView.ViewHolder {
    public Spinner fenlei;
    public Spinner paixu;
    public Switch zisong;
    private List<TopCategoryBean.DataBean> data;

    /**
     * The constructor dereferences data through initdata, so passing null throws a
     * NullPointerException. An empty list is accepted and the loop simply does not run.
     */
    public MakeHolder(View itemView, List<TopCategoryBean.DataBean> data) {
        super(itemView);
        this.data = data;
        initView();
        initdata();
    }

    private void initdata() {
        List<String> flList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            flList.add(data.get(i).getName());
        }
    }
    private void initView() {
            fenlei = (Spinner) itemView.findViewById(R.id.sp_fenlei);
            paixu = (Spinner) itemView.findViewById(R.id.sp_paixu);
            zisong = (Switch) itemView.findViewById(R.id.sb_zisong);
        }
}
