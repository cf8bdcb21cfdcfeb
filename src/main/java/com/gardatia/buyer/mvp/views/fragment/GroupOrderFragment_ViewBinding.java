/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields from its inflated view and
 * clears them again. The constructor must run on the UI thread, and unbind may be called only
 * once; after that, both fields of the fragment are null.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatia.buyer.R;

public class GroupOrderFragment_ViewBinding<T extends GroupOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of nulling the fields of a fragment this binding no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refresh = null;

    this.target = null;
  }
}
