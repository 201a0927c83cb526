/*
 * Adds the close button of an invalid-goods row on top of the shared row bindings. It binds the
 * button after the base fields and clears it before the base unbind runs.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;

public class ShoppingCartAdapter$InvalidGoodsViewHolder_ViewBinding extends ShoppingCartAdapter$BaseViewHolder_ViewBinding {
  private ShoppingCartAdapter.InvalidGoodsViewHolder target;

  @UiThread
  public ShoppingCartAdapter$InvalidGoodsViewHolder_ViewBinding(
      ShoppingCartAdapter.InvalidGoodsViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.close_item = Utils.findRequiredViewAsType(source, R.id.close_item, "field 'close_item'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.InvalidGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the subclass field is cleared here. super.unbind handles the shared fields and its own
    // released-state check.
    target.close_item = null;

    super.unbind();
  }
}
