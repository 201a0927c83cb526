/*
 * Binds the views of one list-item row to the fields of MayFavoritelAdapter.RcyHolder, on top of
 * the base shopping-cart holder binding that the superclass handles. The constructor looks up
 * seven views by id in the row view and casts each one to its declared type. unbind reverses this
 * and then hands control back to the superclass so its own fields are released as well.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.ShoppingCartAdapter$BaseViewHolder_ViewBinding;

public class MayFavoritelAdapter$RcyHolder_ViewBinding extends ShoppingCartAdapter$BaseViewHolder_ViewBinding {
  private MayFavoritelAdapter.RcyHolder target;

  @UiThread
  public MayFavoritelAdapter$RcyHolder_ViewBinding(MayFavoritelAdapter.RcyHolder target,
      View source) {
    // The superclass binds the base-holder fields first, so the holder is fully wired before this
    // class fills in the fields it adds.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all seven ids.
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goods_pic'", ImageView.class);
    target.goods_pic_show_type = Utils.findRequiredViewAsType(source, R.id.goods_pic_show_type, "field 'goods_pic_show_type'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_size = Utils.findRequiredViewAsType(source, R.id.goods_size, "field 'goods_size'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", TextView.class);
    target.shopping_cart = Utils.findRequiredViewAsType(source, R.id.shopping_cart, "field 'shopping_cart'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
    MayFavoritelAdapter.RcyHolder target = this.target;
    // Clearing the stored target first makes a second unbind call fail here rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_pic = null;
    target.goods_pic_show_type = null;
    target.goods_name = null;
    target.goods_size = null;
    target.goods_price = null;
    target.old_price = null;
    target.shopping_cart = null;

    // Runs last, so the base fields are released only after this class has dropped its own.
    super.unbind();
  }
}
