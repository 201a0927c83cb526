/*
 * Connects CouponCenterActivity's two view fields to views in its layout, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if an id is missing or the view has the wrong type. unbind nulls the fields and target, so
 * calling it a second time throws IllegalStateException.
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

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
    this.target = target;

    target.rlCouponList = Utils.findRequiredViewAsType(source, R.id.rl_coupon_list, "field 'rlCouponList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the already-cleared check.
    this.target = null;

    target.rlCouponList = null;
    target.refreshLayout = null;
  }
}
