/*
 * Binds order rows for one order-list tab: image, title, order time, total, a status label and two
 * optional buttons. The left button is tv_wait_cancel and the right is tv_wait_pay. Button texts
 * are set in three passes, each able to overwrite the last: by tab index and numeric type, then by
 * type alone, then by the server's type_text. The label finally shows type_text. Both buttons are
 * registered through BaseQuickAdapter's child-click mechanism, so the owning screen handles their
 * taps by view id.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;

import java.util.List;

public class ChildFragmentAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {

    /**
     * Tab index chosen by the caller; only values 1 to 5 match a case in the tab switch.
     */
    private int position;

    private HomeActivity activity;

    public ChildFragmentAdapter(int layoutResId, List<OrderBean.DataBean> data, int position, HomeActivity activity) {
        super(layoutResId, data);
        this.position = position;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean.DataBean dataBean) {

        // No placeholder or error image is set for the order picture.
        Glide.with(activity).load(dataBean.getHeadsmall()).into((ImageView) baseViewHolder.getView(R.id.iv_wait_head));
        baseViewHolder.setText(R.id.tv_wait_name, dataBean.getTitle()).
                setText(R.id.tv_wait_time, "下单时间 : " + dataBean.getTime());
        TextView tvPrice = baseViewHolder.getView(R.id.tv_wait_price);
        tvPrice.setText("合计：￥" + dataBean.getPrice());
        // type is the numeric order status; typeText is the server's status text and is applied
        // last.
        int type = dataBean.getType();
        String typeText = dataBean.getType_text();

        // The type chain below handles every type from 0 to 10 and rewrites all three texts. What
        // this switch sets stays visible only for types outside that range. For example, tab 4
        // with type 12 keeps "已支付" and no buttons, while tab 4 with type 0 ends as "取消订单 / 待支付 /
        // 去支付".
        switch (position) {
            case 1:
                //待支付
                if (type == 0) {
                    setContent(baseViewHolder, "取消订单", "待支付", "去支付");
                } else if (type == 1) {
                    setContent(baseViewHolder, "催 单", "已支付", "退 款");
                }else if(type==3){
                    //退款中
                    setContent(baseViewHolder,"","退款中","");
                }else if(type==5){
                    //商家配送中
                    setContent(baseViewHolder,"","配送中","");
                }else if(type==6){
                    //已退款
                    setContent(baseViewHolder,"","已退款","");
                }else if(type==7){
                    //已取消
                    setContent(baseViewHolder,"","已取消","");
                }else if(type==8){
                    //拒绝退款
                    setContent(baseViewHolder,"申诉","退款失败","");
                }else if(type==9){
                    //确认收货
                    setContent(baseViewHolder,"再来一单","待评价","评 价");
                }else if(type==10){
                    setContent(baseViewHolder,"再来一单","待评价","");
                }
                break;
            case 2:
                //待支付
                setContent(baseViewHolder, "取消订单", "待支付", "去支付");
                break;
            case 3:
                if(type==3){
                    //退款中
                    setContent(baseViewHolder,"","退款中","");
                }else if(type==5){
                    //商家配送中
                    setContent(baseViewHolder,"","配送中","");
                }else if(type==6){
                    //已退款
                    setContent(baseViewHolder,"","已退款","");
                }else if(type==7){
                    //已取消
                    setContent(baseViewHolder,"","已取消","");
                }else if(type==8){
                    //拒绝退款
                    setContent(baseViewHolder,"申诉","退款失败","");
                }
                break;
            case 4:
                setContent(baseViewHolder, "", "已支付", "");
                break;
            case 5:
                //待评价
                if (dataBean.getIs_comment().equals("1")) {
                    setContent(baseViewHolder, "再来一单", "已评价", "");
                } else if (dataBean.getIs_comment().equals("0")) {
                    setContent(baseViewHolder, "再来一单", "待评价", "评 价");
                }
                break;
        }
        // Types 1, 2 and 4 all show as paid, with the "催 单" and "退 款" buttons.
        if (type == 0) {
            //已下单
            setContent(baseViewHolder, "取消订单", "待支付", "去支付");
        } else if (type == 1 || type == 2 || type == 4) {
            //已支付
            setContent(baseViewHolder, "催 单", "已支付", "退 款");
        } else if (type == 3) {
            //退款中
            setContent(baseViewHolder,"","退款中","");
        }else if(type==5){
            //商家配送中
            setContent(baseViewHolder,"","配送中","");
        }else if(type==6){
            //已退款
            setContent(baseViewHolder,"","已退款","");
        }else if(type==7){
            //已取消
            setContent(baseViewHolder,"","已取消","");
        }else if(type==8){
            //拒绝退款
            setContent(baseViewHolder,"申诉","退款失败","");
        }else if(type==9){
            //确认收货
            setContent(baseViewHolder,"再来一单","待评价","评 价");
        }else if(type==10){
            setContent(baseViewHolder,"再来一单","待评价","");
        }
        // Any of these three server texts forces the status to "申诉中" and hides both buttons,
        // whatever type chose before.
        if("申诉中".equals(typeText)||"退款失败".equals(typeText)||"退款成功".equals(typeText)){
            //申诉中退款失败和退款成功
            setContent(baseViewHolder,"","申诉中","");
        }
        // An accepted order shows the server text and hides both buttons.
        if("卖家已接单".equals(typeText)){
            //商家已接单
            setContent(baseViewHolder,"",typeText,"");
        }

        // The label always ends with type_text, replacing the status that setContent wrote. So the
        // setContent calls above decide only the two buttons' texts and visibility.
        baseViewHolder.setText(R.id.tv_wait_distribution, typeText);
    }

    /**
     * content1 is the left button, content2 the status label and content3 the right button. A null
     * or empty button text makes that button INVISIBLE, which keeps its space so the row layout
     * does not shift.
     */
    private void setContent(BaseViewHolder baseViewHolder, String content1, String content2, String content3) {
        TextView cancel = baseViewHolder.getView(R.id.tv_wait_cancel);

        if(TextUtils.isEmpty(content1)){
            cancel.setVisibility(View.INVISIBLE);
        }else{
            cancel.setVisibility(View.VISIBLE);
        }

        baseViewHolder.setText(R.id.tv_wait_cancel, content1).
                setText(R.id.tv_wait_distribution, content2).
                setText(R.id.tv_wait_pay, content3).addOnClickListener(R.id.tv_wait_pay).addOnClickListener(R.id.tv_wait_cancel);
        TextView tvpay = baseViewHolder.getView(R.id.tv_wait_pay);
        if(TextUtils.isEmpty(content3)){
            tvpay.setVisibility(View.INVISIBLE);
        }else{
            tvpay.setVisibility(View.VISIBLE);
        }
    }
}
