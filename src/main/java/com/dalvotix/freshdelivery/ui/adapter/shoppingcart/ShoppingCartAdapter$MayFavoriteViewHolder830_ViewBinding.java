/*
 * Binds the single grid RecyclerView of the suggestion row and clears it on unbind. The layout id
 * is may_favorite_recycleview while the holder field is recyclerView, which is why the quoted
 * field name differs from the id.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class ShoppingCartAdapter$MayFavoriteViewHolder830_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.MayFavoriteViewHolder830 target;

  @UiThread
  public ShoppingCartAdapter$MayFavoriteViewHolder830_ViewBinding(
      ShoppingCartAdapter.MayFavoriteViewHolder830 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.may_favorite_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.MayFavoriteViewHolder830 target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
