/*
 * Fills a grid of ten evaluation filters, each labelled with its tag and a count from
 * ShopCountBean, and outlines the selected one. The counts are copied from value1 to value10 into
 * valuelist on every getView, so scoreArr index i pairs with value i + 1. setSelect only stores
 * the index and does not redraw the grid, so the outline moves only after the grid is refreshed.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.ShopCountBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationGridAdapter extends BaseAdapter {
    private String[] scoreArr = {"物美价廉", "品类齐全", "送货上门", "风雨无阻", "不准时", "货品错误", "好评", "中评", "差评", "全部"};
    private Activity activity;
    /**
     * Starts at 10, one past the last index 9, so no cell is outlined until setSelect is called.
     */
    private int select = 10;
    private ShopCountBean shopCountBean;
    private List<Integer> valuelist = new ArrayList<>();

    public EvaluationGridAdapter(Activity activity, ShopCountBean shopCountBean) {
        this.activity = activity;
        this.shopCountBean = shopCountBean;
    }

    @Override
    public int getCount() {
        return scoreArr.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rebuilt on every call so the counts reflect the bean when the cell is drawn. The bean
        // and its data must be non-null.
        ChageToList();
        // A new view is inflated on every call, and the passed view is not reused.
        view = LayoutInflater.from(activity).inflate(R.layout.item_evaluationgrid, viewGroup, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_pingija);
        // For example, with value1 at 12, the first cell shows its tag followed by (12).
        tv.setText(scoreArr[i] + "(" + String.valueOf(valuelist.get(i)) + ")");
        tv.setGravity(Gravity.CENTER);
        if (select == i) {
            tv.setBackgroundResource(R.drawable.yellowline);
        } else {
            tv.setBackgroundResource(R.drawable.line);
        }
        return tv;
    }

    private void ChageToList() {
        valuelist.clear();
        valuelist.add(shopCountBean.getData().getValue1());
        valuelist.add(shopCountBean.getData().getValue2());
        valuelist.add(shopCountBean.getData().getValue3());
        valuelist.add(shopCountBean.getData().getValue4());
        valuelist.add(shopCountBean.getData().getValue5());
        valuelist.add(shopCountBean.getData().getValue6());
        valuelist.add(shopCountBean.getData().getValue7());
        valuelist.add(shopCountBean.getData().getValue8());
        valuelist.add(shopCountBean.getData().getValue9());
        valuelist.add(shopCountBean.getData().getValue10());
    }

    public void setSelect(int position) {
        this.select = position;
    }
}
