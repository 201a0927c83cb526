/*
 * Connects the two view fields of a coupon product cell holder, an image and a text entry, to the
 * views of one inflated cell, and nulls them in unbind.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class HorizontalProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a second unbind throws because this is already
   * null.
   */
  private HorizontalProductAdapter.ProductHolder target;

  @UiThread
  public HorizontalProductAdapter$ProductHolder_ViewBinding(
      HorizontalProductAdapter.ProductHolder target, View source) {
    this.target = target;

    // The field names differ from the layout ids, and the failure message names the field, not the
    // id.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_coupon_commodity_photo, "field 'imgProduct'", ImageView.class);
    target.tvGetAll = Utils.findRequiredViewAsType(source, R.id.tv_coupon_commodity_all, "field 'tvGetAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalProductAdapter.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.tvGetAll = null;
  }
}
