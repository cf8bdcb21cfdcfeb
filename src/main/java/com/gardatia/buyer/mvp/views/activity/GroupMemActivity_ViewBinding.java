/*
 * Connects GroupMemActivity to its layout: the constructor finds two title TextViews, the list and
 * the refresh layout by id and stores them in the activity's fields, then routes clicks on the
 * title bar's back button to onViewClicked; unbind reverses each step.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatia.buyer.R;

public class GroupMemActivity_ViewBinding<T extends GroupMemActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener from the same view.
   */
  private View view2131624238;

  @UiThread
  public GroupMemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // If the layout has no such view, findRequiredView fails with an error naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.ib_title_view, "method 'onViewClicked'");
    view2131624238 = view;
    // The debouncing listener drops clicks that arrive while one is still being handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.tvTitleView = null;

    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    this.target = null;
  }
}
