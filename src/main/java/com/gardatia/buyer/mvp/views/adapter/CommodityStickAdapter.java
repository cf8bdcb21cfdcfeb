/*
 * Feeds a sticky-header product list in which each StickBean becomes a row with an image, monthly
 * sales, price, unit and weight. Rows are grouped under headers keyed by the first character of
 * their name. The add button puts the product into the cart that CommodityFragment holds: it reads
 * the current quantity from fragment.bottomSheetList, adds one and passes a BottomSheetBean to
 * fragment.updataBottomsheetAdapter, then calls fragment.updataCartTitle. Without a stored token,
 * the button shows a dialog that leads to the login screen instead.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.BottomSheetBean;
import com.gardatia.buyer.mvp.model.bean.StickBean;
import com.gardatia.buyer.mvp.views.fragment.CommodityFragment;
import com.gardatia.buyer.utils.IntentUtils;
import com.gardatia.buyer.utils.SPUtils;

import java.math.BigDecimal;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CommodityStickAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    private List<StickBean> list;
    private Context context;
    private CommodityFragment fragment;
    private Activity activity;

    public CommodityStickAdapter(Context context, List<StickBean> list, CommodityFragment fragment, Activity activity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Creates and tags a holder only for a newly inflated row. Recycled views reuse the tagged
        // holder, so each field below has to be set again on every call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_commodity_list, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_listname);
            holder.shangpinImage = (ImageView) convertView.findViewById(R.id.iv_shangpin);
            holder.shou = (TextView) convertView.findViewById(R.id.tv_shou);
            holder.yuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjia);
            holder.xianjia = (TextView) convertView.findViewById(R.id.tv_xianjia);
            holder.qiding = (TextView) convertView.findViewById(R.id.qiding);
            holder.gone = (RelativeLayout) convertView.findViewById(R.id.rl_nothis);
            holder.add = (ImageButton) convertView.findViewById(R.id.tianjia);
            holder.tvPriceDesc = (TextView) convertView.findViewById(R.id.tv_price_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the title is empty, the rl_nothis layout is shown instead of the row's data being
        // filled in.
        if (!list.get(position).getTitle().isEmpty()) {
            holder.gone.setVisibility(View.GONE);
            holder.name.setText(list.get(position).getTitle());
            // Falls back to the rexiao image if the small head image fails to load. The load is
            // tied to the application rather than the activity.
            Glide.with(BuyerApplaction.getInstance()).load(list.get(position).getHeadsmall()).error(R.mipmap.rexiao).into(holder.shangpinImage);
            holder.shou.setText("月售" + list.get(position).getYcnt() + "份");
            holder.xianjia.setText("¥" + list.get(position).getPrice());
            holder.qiding.setText(list.get(position).getUnit());

            // The price decides whether the product can be added. Above zero, the add button is
            // shown and enabled. Otherwise, for example at a price of 0, the button is hidden and
            // disabled and the price text is replaced with a zero amount.
            BigDecimal bigDecimal = new BigDecimal(list.get(position).getPrice());
            if (bigDecimal.doubleValue() > 0) {
                holder.add.setVisibility(View.VISIBLE);
                holder.add.setEnabled(true);
                holder.xianjia.setVisibility(View.VISIBLE);
                holder.tvPriceDesc.setText("您现在看到数量和价格是上一个交易单");
            } else {
                holder.add.setVisibility(View.GONE);
                holder.add.setEnabled(false);
                holder.xianjia.setText("￥0.00");
                holder.tvPriceDesc.setText("");
            }
            // Weight is shown with a Kg suffix only when it is non-empty. Clearing the text in the
            // other case stops a recycled row from showing another product's weight.
            if (TextUtils.isEmpty(list.get(position).getWeight())) {
                holder.yuanjia.setText("");
            } else {
                holder.yuanjia.setText("   重量：" + list.get(position).getWeight() + "Kg");
            }

            // Each bind attaches a new listener to the recycled button, replacing the previous
            // one, and each listener carries its own fresh BottomSheetBean.
            holder.add.setOnClickListener(new View.OnClickListener() {
                private BottomSheetBean bean = new BottomSheetBean();

                @Override
                public void onClick(View view) {
                    int uid = (int) SPUtils.get(activity, "uid", 0);
                    String token = (String) SPUtils.get(activity, "token", "");
                    // Only a non-empty stored token counts as logged in.
                    if (!token.isEmpty()&&!token.equals("")) {
                        // Current cart quantity for this product, or 0 if it is not in the cart.
                        // After the increment, a value of 1 marks a first add.
                        int count = getFragmentToBottomListID(position, position);
                        count++;
                        // On a first add the bean is filled from the product. For example, a
                        // product not yet in the cart goes from 0 to a count of 1, with its title,
                        // its price and its id converted to an int.
                        if (count == 1) {
                            bean.setGoodname(list.get(position).getTitle());
                            bean.setCount(count);
                            bean.setGoodprice(list.get(position).getPrice());
                            bean.setId(Integer.valueOf(list.get(position).getId()));
                        } else {
                            // A row bound again has a fresh bean; take the cart's own row instead.
                            for (BottomSheetBean b : fragment.bottomSheetList) if (b.getId() == Integer.valueOf(list.get(position).getId())) bean = b;
                            bean.setCount(count);
                        }
                        // The cart adapter is updated with the bean first, and then the cart title
                        // is refreshed.
                        fragment.updataBottomsheetAdapter(bean);
                        fragment.updataCartTitle();
                    } else {
                        // Without a token nothing is added. Confirming opens the login screen, and
                        // cancelling only closes the dialog.
                        new AlertDialog.Builder(activity).setMessage("登录之后才能添加商品").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                IntentUtils.intentToLoginActivity(activity);
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("取消", null).show();
                    }

                }
            });

        } else {
            holder.gone.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Scans the fragment's cart list for the first entry whose id equals this product's id and
     * returns that entry's count. It returns 0 if no entry matches or the cart is empty.
     */
    private int getFragmentToBottomListID(int position, int listpostion) {
        int fid;
        int count = 0;
        for (int i = 0; i < fragment.bottomSheetList.size(); i++) {
            fid = fragment.bottomSheetList.get(i).getId();
            if (fid == Integer.valueOf(list.get(position).getId())) {
                count = fragment.bottomSheetList.get(i).getCount();
                break;
            }
        }
        return count;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_commodity_stickheard, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header for a row shows the name of that row's item.
        String headerText = list.get(position).getName();
        holder.text.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        //the first character of the name is used as the header ID
        return list.get(position).getName().charAt(0);
    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * Holds a row's child views, found once per inflated row and reused through the view tag.
     */
    class ViewHolder {
        ImageButton delete;
        ImageButton add;
        TextView count;
        TextView name;
        TextView yuanjia;
        TextView xianjia;
        TextView shou;
        TextView qiding;
        TextView tvPriceDesc;
        ImageView shangpinImage;
        RelativeLayout gone;

    }
}
