/*
 * A plain RecyclerView adapter for shop rows. It inflates item_homeshop into a ShopRecycleHolder
 * and fills its text, rating and Glide-loaded logo from the list held by reference. A tap on the
 * row calls PageAnim with BuyerShopActivity and the shop id under the key "bussnessId". The
 * constructor's activity serves as the inflater context and as Glide's lifecycle owner.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.HomeShopBean;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.holder.ShopRecycleHolder;
import com.gardatia.buyer.utils.PageAnim;

import java.util.List;

public class SecondShopRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied: changes to the caller's list appear after a notify call, and
     * a null list makes getItemCount throw.
     */
    private List<HomeShopBean.DataBean> data;
    private Activity activity;

    public SecondShopRecycleAdapter(List<HomeShopBean.DataBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopRecycleHolder holder = new ShopRecycleHolder(LayoutInflater.from(activity).inflate(R.layout.item_homeshop, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates ShopRecycleHolder, so this check always passes for
        // holders made by this adapter.
        if (holder instanceof ShopRecycleHolder) {
            ((ShopRecycleHolder) holder).peisongjia.setText("配送费¥" + data.get(position).getPs_price());
            ((ShopRecycleHolder) holder).qisongjia.setText("起送价¥" + data.get(position).getStart_price());
            ((ShopRecycleHolder) holder).tv_listname.setText(data.get(position).getTitle());
            ((ShopRecycleHolder) holder).tv_qianmi2.setText(data.get(position).getDistance());
            ((ShopRecycleHolder) holder).tv_time.setText(data.get(position).getTime());
            ((ShopRecycleHolder) holder).xing1.setRating(Float.valueOf(data.get(position).getScore()));
            Glide.with(activity).load(data.get(position).getHeadsmall()).into(((ShopRecycleHolder) holder).image);
            ((ShopRecycleHolder) holder).all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the id comes from whatever
                    // item sits at that index when the tap happens.
                    int bussnessId = data.get(position).getId();
                    PageAnim.leftInAnim(activity, BuyerShopActivity.class, bussnessId, "bussnessId");

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
