/*
 * Connects GroupDetailActivity's annotated fields to views found by id under a source view and
 * routes clicks on three of them to its onViewClicked. The constructor must run before the
 * activity touches any bound field. Each lookup requires the view to exist with the expected type,
 * and the description string names the field or method in the resulting error. The three clickable
 * views are kept in fields only so that unbind can detach their listeners. Unbind nulls every
 * bound field and the target, so a second call throws.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatia.buyer.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is also how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131624238;

  private View view2131624151;

  private View view2131624214;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", ImageView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.tvGroupOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_old_price, "field 'tvGroupOldPrice'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.tvGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_group_des, "field 'tvGroupDes'", TextView.class);
    target.tvGroupTime = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tvGroupTime'", TextView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast, avoiding a
    // second lookup.
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view2131624151 = view;
    // A debouncing listener drops a click that arrives before the previous one has been
    // re-enabled, so a quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_detail_join, "field 'tvGroupDetailJoin' and method 'onViewClicked'");
    target.tvGroupDetailJoin = Utils.castView(view, R.id.tv_group_detail_join, "field 'tvGroupDetailJoin'", TextView.class);
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is a click target only, with no field, so it is found but not cast.
    view = Utils.findRequiredView(source, R.id.ib_title_view, "method 'onViewClicked'");
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleView = null;
    target.imgGroup = null;
    target.tvGroupPrice = null;
    target.tvGroupOldPrice = null;
    target.tvGroupNum = null;
    target.tvGroupTitle = null;
    target.tvGroupDes = null;
    target.tvGroupTime = null;
    target.imgShop = null;
    target.tvShopTitle = null;
    target.llShop = null;
    target.recyclerView = null;
    target.tvGroupDetailJoin = null;

    // Removing each listener drops the anonymous classes' reference to the target before the view
    // fields are cleared.
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    this.target = null;
  }
}
