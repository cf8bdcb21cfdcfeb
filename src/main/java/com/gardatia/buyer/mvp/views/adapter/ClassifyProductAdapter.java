/*
 * Binds the shops of one category into RecyclerView rows and opens a shop screen when a row is
 * tapped. The constructor keeps the whole category response along with nowid, which picks one
 * entry of its data list. Every bind, the item count and each click read that entry's list again
 * from the shared bean. Each row shows the title, a star rating, monthly orders, two fees, the
 * distance and a circle-cropped image.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.CategoryBean;
import com.gardatia.buyer.mvp.views.activity.BuyerShopActivity;
import com.gardatia.buyer.mvp.views.holder.ClassifyProductHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ClassifyProductAdapter extends RecyclerView.Adapter {


    private CategoryBean categoryBean;
    private int nowid;
    private int classifyid;
    private Context context;


    /**
     * nowid must be a valid index into categoryBean.getData(), because every bind and getItemCount
     * index the data list with it and would throw IndexOutOfBoundsException otherwise.
     */
    public ClassifyProductAdapter(Context context, CategoryBean categoryBean, int id, int nowid) {
        this.context=context;
        this.categoryBean = categoryBean;
        this.classifyid = id;
        this.nowid=nowid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classifyproduct, parent, false);
        ClassifyProductHolder classifyProductHolder = new ClassifyProductHolder(view);
        return classifyProductHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The list is taken from the bean on each bind, so rows show the bean's contents as they
        // are when the row is drawn.
        List<CategoryBean.DataBean.ListBean> list=categoryBean.getData().get(nowid).getList();
        if (holder instanceof ClassifyProductHolder) {
            ((ClassifyProductHolder) holder).name.setText(list.get(position).getTitle());
            ((ClassifyProductHolder) holder).xing.setRating(Float.valueOf(list.get(position).getScore()));
            ((ClassifyProductHolder) holder).order.setText("月售"+list.get(position).getOrder_month_number()+"单");
            ((ClassifyProductHolder) holder).peisongfei.setText("配送费：¥"+list.get(position).getPs_price());
            ((ClassifyProductHolder) holder).qisongjia.setText("起送价：¥"+list.get(position).getStart_price());
            ((ClassifyProductHolder) holder).distance.setText(list.get(position).getDistance());
            // The request is tied to the application instance rather than an activity, so Glide
            // does not stop it with an activity's lifecycle. CropCircleTransformation crops the
            // small head image into a circle.
            Glide.with(BuyerApplaction.getInstance()).load(list.get(position).getHeadsmall()).bitmapTransform(new CropCircleTransformation(context)).into(((ClassifyProductHolder) holder).shangjiaImage);
            ((ClassifyProductHolder) holder).classifyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BuyerShopActivity.class);
                    // The id is looked up again when the row is tapped, using the position
                    // captured at bind time. It is sent under the extra key bussnessId, spelled
                    // exactly so.
                    intent.putExtra("bussnessId",categoryBean.getData().get(nowid).getList().get(position).getId());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the started task out of
                    // the recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Yields the selected category's list size, for example 4 shops give 4 rows and an empty
        // list gives 0.
        return categoryBean.getData().get(nowid).getList().size() == 0 ? 0 : categoryBean.getData().get(nowid).getList().size();
    }

}
