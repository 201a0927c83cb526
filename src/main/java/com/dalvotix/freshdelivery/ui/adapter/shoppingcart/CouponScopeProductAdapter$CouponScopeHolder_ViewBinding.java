/*
 * Connects the seven view fields of a coupon-scope product row holder to the views of one inflated
 * row, and nulls them again in unbind. The constructor and unbind cover the same set of fields.
 * Adding a view to the holder therefore means adding it in both places.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.AddSubtractView;

public class CouponScopeProductAdapter$CouponScopeHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. Any later unbind throws because this is
   * already null.
   */
  private CouponScopeProductAdapter.CouponScopeHolder target;

  @UiThread
  public CouponScopeProductAdapter$CouponScopeHolder_ViewBinding(
      CouponScopeProductAdapter.CouponScopeHolder target, View source) {
    this.target = target;

    // Every lookup here is a required one. It fails with an exception naming the field if the row
    // layout lacks the id or the view found has another class.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", QMUIRoundButton.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tvPriceOld, "field 'tvPriceOld'", TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tvPriceNew, "field 'tvPriceNew'", TextView.class);
    target.btnCart = Utils.findRequiredViewAsType(source, R.id.btnCart, "field 'btnCart'", QMUIAlphaImageButton.class);
    // The counter is a custom AddSubtractView, so the view in the layout must be that class or a
    // subclass of it for the typed lookup to pass.
    target.shopping_add_substract = Utils.findRequiredViewAsType(source, R.id.shopping_add_substract, "field 'shopping_add_substract'", AddSubtractView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponScopeProductAdapter.CouponScopeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvLabel = null;
    target.tvGoodsName = null;
    target.tvPriceOld = null;
    target.tvPriceNew = null;
    target.btnCart = null;
    target.shopping_add_substract = null;
  }
}
