/*
 * Binds the twelve views of the address-and-shop header row to a HeaderViewholde and clears them
 * again on unbind. It stands alone rather than extending the base row binding, because this header
 * layout has its own set of views. Every lookup is required, so a missing id or a wrong view type
 * throws while the binding is constructed.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class ShoppingCartAdapter$HeaderViewholde_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the binding as released.
   */
  private ShoppingCartAdapter.HeaderViewholde target;

  @UiThread
  public ShoppingCartAdapter$HeaderViewholde_ViewBinding(ShoppingCartAdapter.HeaderViewholde target,
      View source) {
    // The holder is stored before any lookup, so unbind can later reach the same object whose
    // fields were filled here.
    this.target = target;

    target.address_flag_container = Utils.findRequiredViewAsType(source, R.id.address_flag_container, "field 'address_flag_container'", LinearLayout.class);
    target.adress_flag = Utils.findRequiredViewAsType(source, R.id.adress_flag, "field 'adress_flag'", QMUIRoundButton.class);
    target.city_area_eg = Utils.findRequiredViewAsType(source, R.id.city_area_eg, "field 'city_area_eg'", TextView.class);
    target.adress_details = Utils.findRequiredViewAsType(source, R.id.adress_details, "field 'adress_details'", TextView.class);
    target.address_right = Utils.findRequiredViewAsType(source, R.id.address_right, "field 'address_right'", TextView.class);
    target.username_phonenumber = Utils.findRequiredViewAsType(source, R.id.username_phonenumber, "field 'username_phonenumber'", TextView.class);
    // Same id as the header in the item rows, but here the layout must hold a LinearLayout, not a
    // RelativeLayout, or the typed lookup throws.
    target.header_container = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header_container'", LinearLayout.class);
    target.market_and_coupon_container = Utils.findRequiredViewAsType(source, R.id.market_and_coupon_container, "field 'market_and_coupon_container'", LinearLayout.class);
    target.market_address_container = Utils.findRequiredViewAsType(source, R.id.market_address_container, "field 'market_address_container'", QMUILinearLayout.class);
    target.market_pic = Utils.findRequiredViewAsType(source, R.id.market_pic, "field 'market_pic'", ImageView.class);
    target.market_address = Utils.findRequiredViewAsType(source, R.id.market_address, "field 'market_address'", TextView.class);
    target.discount_coupon = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'discount_coupon'", QMUIAlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second unbind throw instead of silently repeating.
    ShoppingCartAdapter.HeaderViewholde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's hold on the header views, so the row can be released
    // while the holder lives on.
    target.address_flag_container = null;
    target.adress_flag = null;
    target.city_area_eg = null;
    target.adress_details = null;
    target.address_right = null;
    target.username_phonenumber = null;
    target.header_container = null;
    target.market_and_coupon_container = null;
    target.market_address_container = null;
    target.market_pic = null;
    target.market_address = null;
    target.discount_coupon = null;
  }
}
