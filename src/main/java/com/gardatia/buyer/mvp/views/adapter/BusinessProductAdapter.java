/*
 * Shows one shop's details as a fixed two-row RecyclerView. Row 0 is a header with name, monthly
 * sales, delivery and minimum-order prices, score, rating stars and image. Row 1 holds delivery
 * mode, address, phone with a call button, and four optional promotion lines. getItemViewType maps
 * position 0 to TYPE_FIRST and every other position to TYPE_SECOND. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder dispatches on the holder's class. Both rows
 * read the same ShopInfoBean.getData().
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.ShopInfoBean;
import com.gardatia.buyer.mvp.views.holder.BusinessHeardHolder;
import com.gardatia.buyer.mvp.views.holder.BusinessmenHolder;

public class BusinessProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private ShopInfoBean shopInfoBean;

    private int[] firstImageArr = new int[]{R.mipmap.che, R.mipmap.shijian, R.mipmap.dizhi1,
            R.mipmap.dianhua, R.mipmap.tongzhi, R.mipmap.te, R.mipmap.piao, R.mipmap.quan,
            R.mipmap.fu, R.mipmap.bao, R.mipmap.xiu};

    /**
     * Starts the dial Intent; context is used for inflation and Glide.
     */
    private Activity activity;

    public BusinessProductAdapter(Context context, ShopInfoBean shopInfoBean ,Activity activity) {
        this.context = context;
        this.shopInfoBean = shopInfoBean;
        this.activity = activity;
    }

    /**
     * View-type codes: TYPE_FIRST is the header row and TYPE_SECOND the details row.
     */
    private int TYPE_FIRST = 0;
    private int TYPE_SECOND = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any other view type would return null, but getItemViewType only produces these two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_SECOND) {
            // Inflated with a null parent, so the row's XML root layout params are not resolved
            // against the RecyclerView.
            View businessmen = LayoutInflater.from(context).inflate(R.layout.item_fragment_businessmeninformation2, null);
            holder = new BusinessmenHolder(businessmen);
        } else if (viewType == TYPE_FIRST) {
            View businessheard = LayoutInflater.from(context).inflate(R.layout.item_fragment_businessmeninformation, null);
            holder = new BusinessHeardHolder(businessheard);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Requires shopInfoBean and its data to be non-null; each row reads from this same object.
        final ShopInfoBean.DataBean data = shopInfoBean.getData();
        if (holder instanceof BusinessmenHolder) {
            // No delivery info shows a fixed "merchant self-delivery not supported" text.
            if (data.getPs() != null) {
                ((BusinessmenHolder) holder).peisong.setText(data.getPs().getContent());
            } else {
                ((BusinessmenHolder) holder).peisong.setText("不支持商家自送");
            }
            // A null or empty position shows the "no address" text.
            if (TextUtils.isEmpty(data.getPosition())) {
                ((BusinessmenHolder) holder).address.setText("暂无地址");
            } else {
                ((BusinessmenHolder) holder).address.setText(data.getPosition() + "");
            }
            ((BusinessmenHolder) holder).time.setText("");
            ((BusinessmenHolder) holder).phone.setText(data.getPhone());
            ((BusinessmenHolder) holder).callPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL places the call directly. Android allows this only once the
                    // CALL_PHONE permission is granted; otherwise startActivity throws a
                    // SecurityException.
                    activity.startActivity(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:"+data.getPhone())));
                }
            });

            // This and the next three blocks follow one rule: non-null content fills the line, and
            // null content hides the whole line container. The section objects from getTj(),
            // getCoupon(), getInvoice() and getSeven_security() must themselves be non-null.
            if (data.getTj().getContent() != null) {
                ((BusinessmenHolder) holder).te.setText(data.getTj().getContent());
            } else {
                ((BusinessmenHolder) holder).teall.setVisibility(View.GONE);
            }
            if (data.getCoupon().getContent() != null) {
                ((BusinessmenHolder) holder).quan.setText(data.getCoupon().getContent());
            } else {
                ((BusinessmenHolder) holder).quanall.setVisibility(View.GONE);
            }
            if (data.getInvoice().getContent() != null) {
                ((BusinessmenHolder) holder).piao.setText(data.getInvoice().getContent());
            } else {
                ((BusinessmenHolder) holder).piaoall.setVisibility(View.GONE);
            }
            if (data.getSeven_security().getContent() != null) {
                ((BusinessmenHolder) holder).bao.setText(data.getSeven_security().getContent());
            } else {
                ((BusinessmenHolder) holder).baoall.setVisibility(View.GONE);
            }

        } else if (holder instanceof BusinessHeardHolder) {
            ((BusinessHeardHolder) holder).name.setText(data.getTitle());
            ((BusinessHeardHolder) holder).saleNum.setText("月售" + data.getOrder_month_count() + "份");
            ((BusinessHeardHolder) holder).peisong.setText("配送：¥" + data.getPs_price());
            ((BusinessHeardHolder) holder).qisong.setText("起送：¥" + data.getStart_price());
            ((BusinessHeardHolder) holder).pingfen.setText(data.getComment());
            ((BusinessHeardHolder) holder).xing.setRating(Float.valueOf(data.getComment()));
            // Shows the rexiao image if the shop image fails to load.
            Glide.with(context).load(data.getHeadsmall()).error(R.mipmap.rexiao).into(((BusinessHeardHolder) holder).shopImage);
        }
    }


    @Override
    public int getItemCount() {
        // Always exactly two rows, header then details, whatever the data holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; any other position gets the details layout.
        if (position == 0) {
            return TYPE_FIRST;
        }
        return TYPE_SECOND;
    }
}
