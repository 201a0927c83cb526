/*
 * Extends the shared row bindings with the sold-out marker view used by MayFavoriteViewHolder. It
 * binds that view after the base fields and clears it before handing off to the base unbind.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class ShoppingCartAdapter$MayFavoriteViewHolder_ViewBinding extends ShoppingCartAdapter$BaseViewHolder_ViewBinding {
  private ShoppingCartAdapter.MayFavoriteViewHolder target;

  @UiThread
  public ShoppingCartAdapter$MayFavoriteViewHolder_ViewBinding(
      ShoppingCartAdapter.MayFavoriteViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // The layout used with this holder must contain this id in addition to every base id, or
    // construction throws.
    target.goods_pic_show_type = Utils.findRequiredViewAsType(source, R.id.goods_pic_show_type, "field 'goods_pic_show_type'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.MayFavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_pic_show_type = null;

    super.unbind();
  }
}
