/*
 * Looks up the seven views of CouponScopeActivity that belong to its own content layout by id and
 * writes them into its fields, then clears them on unbind. The one-argument constructor uses the
 * window's decor view as the search root. Each lookup is required and typed, so a missing id or a
 * view of another class fails when binding. The header views are not bound here; the activity
 * finds them itself in the inflated header.
 */
package com.dalvotix.freshdelivery.ui.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

public class CouponScopeActivity_ViewBinding implements Unbinder {
  private CouponScopeActivity target;

  @UiThread
  public CouponScopeActivity_ViewBinding(CouponScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponScopeActivity_ViewBinding(CouponScopeActivity target, View source) {
    this.target = target;

    target.rlCouponList = Utils.findRequiredViewAsType(source, R.id.rl_coupon_scope, "field 'rlCouponList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.doPayment = Utils.findRequiredViewAsType(source, R.id.do_payment, "field 'doPayment'", QMUIAlphaTextView.class);
    target.btnCartNumber = Utils.findRequiredViewAsType(source, R.id.tvCartNumber, "field 'btnCartNumber'", QMUIRoundButton.class);
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvCartPrice'", TextView.class);
    target.btnCart = Utils.findRequiredViewAsType(source, R.id.btnCart, "field 'btnCart'", QMUIAlphaImageButton.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponScopeActivity target = this.target;
    // Nulls the target before the fields, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCouponList = null;
    target.refreshLayout = null;
    target.doPayment = null;
    target.btnCartNumber = null;
    target.tvCartPrice = null;
    target.btnCart = null;
    target.llBottom = null;
  }
}
