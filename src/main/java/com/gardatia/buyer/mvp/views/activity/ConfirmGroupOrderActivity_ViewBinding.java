/*
 * Binds the annotated view fields of ConfirmGroupOrderActivity to views in a layout and clears
 * them again. The constructor looks up each id in the source view, checks its type and stores it
 * on the target, so the activity's fields are only usable after it runs. unbind sets every bound
 * field back to null and drops the target, and a second call fails.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatia.buyer.R;

public class ConfirmGroupOrderActivity_ViewBinding<T extends ConfirmGroupOrderActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ConfirmGroupOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, naming the
    // field in its message.
    target.ibTitleView = Utils.findRequiredViewAsType(source, R.id.ib_title_view, "field 'ibTitleView'", ImageButton.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGone = Utils.findRequiredViewAsType(source, R.id.tv_gone, "field 'tvGone'", TextView.class);
    target.rlAddAddress = Utils.findRequiredViewAsType(source, R.id.rl_addAddress, "field 'rlAddAddress'", RelativeLayout.class);
    target.ivFodetails = Utils.findRequiredViewAsType(source, R.id.iv_fodetails, "field 'ivFodetails'", ImageView.class);
    target.tvOrderinfoFirm = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_firm, "field 'tvOrderinfoFirm'", TextView.class);
    target.rlConfirmOrderShop = Utils.findRequiredViewAsType(source, R.id.rl_confirm_order_shop, "field 'rlConfirmOrderShop'", RelativeLayout.class);
    target.tvConfirmGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_group_title, "field 'tvConfirmGroupTitle'", TextView.class);
    target.tvConfirmGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_group_num, "field 'tvConfirmGroupNum'", TextView.class);
    target.tvConfirmGroupGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_group_goods_price, "field 'tvConfirmGroupGoodsPrice'", TextView.class);
    target.tvConfirmPs = Utils.findRequiredViewAsType(source, R.id.tv_confirm_ps, "field 'tvConfirmPs'", TextView.class);
    target.tvConfirmGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_group_price, "field 'tvConfirmGroupPrice'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise set the fields to null again without
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibTitleView = null;
    target.tvTitleView = null;
    target.tvUsername = null;
    target.tvAddress = null;
    target.tvGone = null;
    target.rlAddAddress = null;
    target.ivFodetails = null;
    target.tvOrderinfoFirm = null;
    target.rlConfirmOrderShop = null;
    target.tvConfirmGroupTitle = null;
    target.tvConfirmGroupNum = null;
    target.tvConfirmGroupGoodsPrice = null;
    target.tvConfirmPs = null;
    target.tvConfirmGroupPrice = null;
    target.etMessage = null;
    target.llShop = null;

    // Clearing target here is what lets the check above catch a repeat call.
    this.target = null;
  }
}
