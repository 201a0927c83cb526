/*
 * Connects a shopping-cart row holder to the views inside its inflated layout, and later releases
 * those references. The constructor looks up each view id under the source view and assigns the
 * result to the matching holder field. unbind clears the same fields, so the holder stops pointing
 * at the view tree. The cart, invalid-goods and single-suggestion bindings extend this class: each
 * calls this constructor first and this unbind last.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.AddSubtractView;

public class ShoppingCartAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShoppingCartAdapter.BaseViewHolder target;

  /**
   * Must run on the main thread because it touches views. Each lookup below throws if the id is
   * missing under the source view or the view has another type. Any layout used with a holder of
   * this family therefore needs all twenty-five ids, even ones that kind of row never shows.
   */
  @UiThread
  public ShoppingCartAdapter$BaseViewHolder_ViewBinding(ShoppingCartAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the lookup fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.header_container = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header_container'", RelativeLayout.class);
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", LinearLayout.class);
    target.expanded_container = Utils.findRequiredViewAsType(source, R.id.expanded_container, "field 'expanded_container'", LinearLayout.class);
    target.footer_container = Utils.findRequiredViewAsType(source, R.id.footer_container, "field 'footer_container'", LinearLayout.class);
    target.invalid_title = Utils.findRequiredViewAsType(source, R.id.invalid_title, "field 'invalid_title'", TextView.class);
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", LinearLayout.class);
    target.discount_name = Utils.findRequiredViewAsType(source, R.id.discount_name, "field 'discount_name'", TextView.class);
    target.discount_type = Utils.findRequiredViewAsType(source, R.id.discount_type, "field 'discount_type'", TextView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.header_title_container = Utils.findRequiredViewAsType(source, R.id.header_title_container, "field 'header_title_container'", RelativeLayout.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", QMUIAlphaTextView.class);
    // Uses the untyped lookup because the holder field is declared as a plain View, so no cast is
    // needed.
    target.header_divider = Utils.findRequiredView(source, R.id.header_divider, "field 'header_divider'");
    target.good_check = Utils.findRequiredViewAsType(source, R.id.good_check, "field 'good_check'", CheckBox.class);
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goods_pic'", ImageView.class);
    target.goods_invalid_icon = Utils.findRequiredViewAsType(source, R.id.goods_invalid_icon, "field 'goods_invalid_icon'", ImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_size = Utils.findRequiredViewAsType(source, R.id.goods_size, "field 'goods_size'", QMUIRoundButton.class);
    target.discount_msg = Utils.findRequiredViewAsType(source, R.id.discount_msg, "field 'discount_msg'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", TextView.class);
    target.shopping_cart = Utils.findRequiredViewAsType(source, R.id.shopping_cart, "field 'shopping_cart'", QMUIAlphaImageButton.class);
    target.shopping_add_substract = Utils.findRequiredViewAsType(source, R.id.shopping_add_substract, "field 'shopping_add_substract'", AddSubtractView.class);
    target.clear_goods = Utils.findRequiredViewAsType(source, R.id.clear_goods, "field 'clear_goods'", QMUIAlphaTextView.class);
    target.get_more = Utils.findRequiredViewAsType(source, R.id.get_more, "field 'get_more'", QMUIAlphaTextView.class);
  }

  /**
   * CallSuper obliges subclass bindings to call this after clearing their own fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is read and cleared before anything else, so a repeated unbind fails fast
    // with IllegalStateException instead of clearing twice.
    ShoppingCartAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view tree be collected even while the holder object is
    // still reachable.
    target.container = null;
    target.header_container = null;
    target.content_container = null;
    target.expanded_container = null;
    target.footer_container = null;
    target.invalid_title = null;
    target.header_left = null;
    target.discount_name = null;
    target.discount_type = null;
    target.header_title = null;
    target.header_title_container = null;
    target.header_right = null;
    target.header_divider = null;
    target.good_check = null;
    target.goods_pic = null;
    target.goods_invalid_icon = null;
    target.goods_name = null;
    target.goods_size = null;
    target.discount_msg = null;
    target.goods_price = null;
    target.old_price = null;
    target.shopping_cart = null;
    target.shopping_add_substract = null;
    target.clear_goods = null;
    target.get_more = null;
  }
}
