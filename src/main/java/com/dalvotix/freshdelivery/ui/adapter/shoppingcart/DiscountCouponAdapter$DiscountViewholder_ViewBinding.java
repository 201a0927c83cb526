/*
 * Connects the nine view fields of a shop coupon row holder to the views of one inflated row, and
 * clears them in unbind. Besides the text views, it looks up the claim button and the image the
 * holder swaps it with, plus the outer container whose margins the holder adjusts. The row layout
 * must define all nine ids.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.dalvotix.freshdelivery.R;

public class DiscountCouponAdapter$DiscountViewholder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it before clearing the fields and throws
   * if it is already null, so unbinding twice is an error.
   */
  private DiscountCouponAdapter.DiscountViewholder target;

  @UiThread
  public DiscountCouponAdapter$DiscountViewholder_ViewBinding(
      DiscountCouponAdapter.DiscountViewholder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different class.
    target.coupon_limit = Utils.findRequiredViewAsType(source, R.id.coupon_limit, "field 'coupon_limit'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.coupon_type = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'coupon_type'", TextView.class);
    target.coupon_rule = Utils.findRequiredViewAsType(source, R.id.coupon_rule, "field 'coupon_rule'", TextView.class);
    target.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", TextView.class);
    target.use_explain = Utils.findRequiredViewAsType(source, R.id.use_explain, "field 'use_explain'", TextView.class);
    target.coupon_get = Utils.findRequiredViewAsType(source, R.id.coupon_get, "field 'coupon_get'", QMUIAlphaButton.class);
    target.coupon_geted = Utils.findRequiredViewAsType(source, R.id.coupon_geted, "field 'coupon_geted'", ImageView.class);
    // Must be a LinearLayout, because the holder replaces its layout params with
    // LinearLayout.LayoutParams when setting margins.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponAdapter.DiscountViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_limit = null;
    target.amount = null;
    target.coupon_type = null;
    target.coupon_rule = null;
    target.coupon_time = null;
    target.use_explain = null;
    target.coupon_get = null;
    target.coupon_geted = null;
    target.container = null;
  }
}
