/*
 * Resolves the eight views of a recommended-goods row by id into the holder's fields and clears
 * them on unbind. The holder's constructor depends on this having run, since it changes
 * tvPriceOld's paint right after binding.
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

public class MayFavoriteAdapter830$MayFavoriteViewholder_ViewBinding implements Unbinder {
  private MayFavoriteAdapter830.MayFavoriteViewholder target;

  @UiThread
  public MayFavoriteAdapter830$MayFavoriteViewholder_ViewBinding(
      MayFavoriteAdapter830.MayFavoriteViewholder target, View source) {
    this.target = target;

    // Each lookup checks both presence and class, so a missing id or a view of another type fails
    // here with the quoted field name in the message.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'",
        ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'",
        QMUIRoundButton.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'",
        TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tvPriceOld, "field 'tvPriceOld'",
        TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tvPriceNew, "field 'tvPriceNew'",
        TextView.class);
    target.btnCart = Utils.findRequiredViewAsType(source, R.id.btnCart, "field 'btnCart'",
        QMUIAlphaImageButton.class);
    target.shopping_add_substract = Utils.findRequiredViewAsType(source, R.id.shopping_add_substract, "field 'shopping_add_substract'",
        AddSubtractView.class);
    target.no_goods = Utils.findRequiredViewAsType(source, R.id.no_goods, "field 'no_goods'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the binding drops its own reference, and a
    // second unbind finds null and throws instead of passing silently.
    MayFavoriteAdapter830.MayFavoriteViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row's views.
    target.ivGoods = null;
    target.tvLabel = null;
    target.tvGoodsName = null;
    target.tvPriceOld = null;
    target.tvPriceNew = null;
    target.btnCart = null;
    target.shopping_add_substract = null;
    target.no_goods = null;
  }
}
