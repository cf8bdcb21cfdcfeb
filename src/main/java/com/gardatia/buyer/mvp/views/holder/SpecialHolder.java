/*
 * Fills a fixed block of eight tiles. The constructor creates an IntegratedPresenter with this
 * holder as its callback and asks it to transmit data. sendIntegratedBean then puts the title and
 * image of the first eight entries into eight TextView and ImageView pairs and registers this
 * holder as the click listener on each image. onClick maps the clicked view's id back to the entry
 * at the same index and starts IntShopActivity with that entry's id. The data list and the context
 * are shared by the callback, the click handler and the navigation helper.
 */
package com.gardatia.buyer.mvp.views.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.IntegratedBean;
import com.gardatia.buyer.mvp.precenter.IIntegratedPresenter;
import com.gardatia.buyer.mvp.precenter.IntegratedPresenter;
import com.gardatia.buyer.mvp.views.activity.IntShopActivity;

import java.util.List;

/**
 * Acts both as the presenter's callback and as the listener for every tile image, so both paths
 * read the same data field.
 */
public class SpecialHolder extends RecyclerView.ViewHolder implements IIntegratedPresenter,View.OnClickListener {
    public TextView tehui;
    public ImageView tehuiImage;
    public TextView goodthing;
    public ImageView goodthingImage;
    public TextView taojingyan;
    public ImageView taojingyanImage;
    public TextView taojingyan2;
    public ImageView taojingyan2Image;
    public TextView pinpai;
    public ImageView pinpaiImage;
    public TextView xinpin;
    public ImageView xinpinImage;
    public TextView like;
    public ImageView likeImage;
    public TextView liansuo;
    public ImageView liansuoImage;
    private RelativeLayout newproductimage;
    private LinearLayout second;
    private LinearLayout ll_taojingyan;
    private LinearLayout ll_taojingyan1;
    private LinearLayout taojignyan;
    private RelativeLayout rl_xindian;
    private LinearLayout ll_top2;
    private LinearLayout ll_suo;
    /**
     * Assigned in sendIntegratedBean and indexed by onClick; it is null until the presenter calls
     * back.
     */
    public List<IntegratedBean.DataBean> data;
    /**
     * Used for every Glide request and for starting IntShopActivity.
     */
    private Context context;

    public SpecialHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        IntegratedPresenter integratedPresenter = new IntegratedPresenter(null,this);
        // sendIntegratedBean writes to the views that initView assigns, so the callback has to
        // arrive after initView, which runs on the next line, has finished its lookups.
        integratedPresenter.transmitData();
        initView();
    }

    private void initView() {
        tehui = (TextView) itemView.findViewById(R.id.tv_text1);
        tehuiImage = (ImageView) itemView.findViewById(R.id.iv_newproductimage);
        goodthing = (TextView) itemView.findViewById(R.id.tv_text2);
        goodthingImage = (ImageView) itemView.findViewById(R.id.iv_goothingImage);
        taojingyan = (TextView) itemView.findViewById(R.id.tv_taojingyan);
        taojingyanImage = (ImageView) itemView.findViewById(R.id.iv_taojingyanImage);
        taojingyan2 = (TextView) itemView.findViewById(R.id.tv_taojingyan2);
        taojingyan2Image = (ImageView) itemView.findViewById(R.id.iv_taijingyan2Image);
        pinpai = (TextView) itemView.findViewById(R.id.tv_text5);
        pinpaiImage = (ImageView) itemView.findViewById(R.id.iv_newproductimage2);
        xinpin = (TextView) itemView.findViewById(R.id.tv_text6);
        xinpinImage = (ImageView) itemView.findViewById(R.id.iv_goothingImage2);
        like = (TextView) itemView.findViewById(R.id.tv_taojingyan3);
        likeImage = (ImageView) itemView.findViewById(R.id.iv_taojingyan3Image);
        liansuo = (TextView) itemView.findViewById(R.id.tv_taojingyan4);
        liansuoImage = (ImageView) itemView.findViewById(R.id.iv_taijingyan4Image);
        newproductimage = (RelativeLayout) itemView.findViewById(R.id.rl_newproductimage);
        second = (LinearLayout) itemView.findViewById(R.id.ll_top);
        ll_taojingyan = (LinearLayout) itemView.findViewById(R.id.ll_taojingyan);
        taojignyan = (LinearLayout) itemView.findViewById(R.id.taojignyan);
        rl_xindian = (RelativeLayout) itemView.findViewById(R.id.rl_xindian);
        ll_top2 = (LinearLayout) itemView.findViewById(R.id.ll_top2);
        ll_taojingyan1 = (LinearLayout) itemView.findViewById(R.id.ll_taojingyan1);
        ll_suo = (LinearLayout) itemView.findViewById(R.id.ll_suo);
    }

    @Override
    public void sendIntegratedBean(IntegratedBean integratedBean) {
        // Each call replaces data, so later clicks use the most recent list. Indices 0 to 7 are
        // read without a size check, so the list needs at least eight entries. With six entries,
        // for example, tiles 0 to 5 are filled and get(6) throws IndexOutOfBoundsException before
        // like and liansuo are set.
        data = integratedBean.getData();
        tehui.setText(data.get(0).getTitle());
        Glide.with(context).load(data.get(0).getImg()).into(tehuiImage);
        // This holder registers itself as the listener only in this method, so any click reaching
        // onClick comes after data has been assigned.
        tehuiImage.setOnClickListener(this);
        goodthing.setText(data.get(1).getTitle());
        Glide.with(context).load(data.get(1).getImg()).into(goodthingImage);
        goodthingImage.setOnClickListener(this);
        taojingyan.setText(data.get(2).getTitle());
        Glide.with(context).load(data.get(2).getImg()).into(taojingyanImage);
        taojingyanImage.setOnClickListener(this);
        taojingyan2.setText(data.get(3).getTitle());
        Glide.with(context).load(data.get(3).getImg()).into(taojingyan2Image);
        taojingyan2Image.setOnClickListener(this);
        pinpai.setText(data.get(4).getTitle());
        Glide.with(context).load(data.get(4).getImg()).into(pinpaiImage);
        pinpaiImage.setOnClickListener(this);
        xinpin.setText(data.get(5).getTitle());
        Glide.with(context).load(data.get(5).getImg()).into(xinpinImage);
        xinpinImage.setOnClickListener(this);
        like.setText(data.get(6).getTitle());
        Glide.with(context).load(data.get(6).getImg()).into(likeImage);
        likeImage.setOnClickListener(this);
        liansuo.setText(data.get(7).getTitle());
        Glide.with(context).load(data.get(7).getImg()).into(liansuoImage);
        liansuoImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tiles are told apart by view id, not by position. Each id maps to the index used when
        // that tile was filled; a click on iv_goothingImage, for example, opens the entry from
        // data.get(1). A view with any other id falls through every branch and does nothing.
        int i = view.getId();
        if (i == R.id.iv_newproductimage) {
            intentIntShop(data.get(0).getId());
        } else if (i == R.id.iv_goothingImage) {
            intentIntShop(data.get(1).getId());
        } else if (i == R.id.iv_taojingyanImage) {
            intentIntShop(data.get(2).getId());
        } else if (i == R.id.iv_taijingyan2Image) {
            intentIntShop(data.get(3).getId());
        } else if (i == R.id.iv_newproductimage2) {
            intentIntShop(data.get(4).getId());
        } else if (i == R.id.iv_goothingImage2) {
            intentIntShop(data.get(5).getId());
        } else if (i == R.id.iv_taojingyan3Image) {
            intentIntShop(data.get(6).getId());
        } else if (i == R.id.iv_taijingyan4Image) {
            intentIntShop(data.get(7).getId());
        }
    }

    /**
     * 跳转
     */
    private void intentIntShop(int id) {
        // An explicit intent carries the entry id as an int extra under the key intshopid, so the
        // receiving activity must read it with that same key and type.
        Intent intent=new Intent(context, IntShopActivity.class);
        intent.putExtra("intshopid",id);
        context.startActivity(intent);
    }


}
