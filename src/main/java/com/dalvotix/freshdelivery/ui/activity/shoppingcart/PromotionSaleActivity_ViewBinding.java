/*
 * Connects PromotionSaleActivity's list and refresh layout fields to views found by id, and clears
 * those fields again in unbind().
 */
package com.dalvotix.freshdelivery.ui.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

/**
 * Binds PromotionSaleActivity's goods list and its refresh layout. There are no click bindings.
 */
public class PromotionSaleActivity_ViewBinding implements Unbinder {
  private PromotionSaleActivity target;

  @UiThread
  public PromotionSaleActivity_ViewBinding(PromotionSaleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionSaleActivity_ViewBinding(PromotionSaleActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionSaleActivity target = this.target;
    // A second call finds target already null and throws, so unbind() may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
