/*
 * Connects the five view fields of the address row holder to the views inside one inflated row,
 * and releases them again. The constructor looks up each view by its resource id, and unbind nulls
 * the same fields. Whenever a field is added to the holder or removed from it, both places must
 * change together.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;

public class AddressSelectedAdapter$AddressViewholder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind, which sets it to null. A second
   * unbind therefore throws.
   */
  private AddressSelectedAdapter.AddressViewholder target;

  @UiThread
  public AddressSelectedAdapter$AddressViewholder_ViewBinding(
      AddressSelectedAdapter.AddressViewholder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or the
    // view found has a different class.
    target.address_checkbox = Utils.findRequiredViewAsType(source, R.id.address_check, "field 'address_checkbox'", CheckBox.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.username_phonenumber = Utils.findRequiredViewAsType(source, R.id.username_phonenumber, "field 'username_phonenumber'", TextView.class);
    target.market_address = Utils.findRequiredViewAsType(source, R.id.market_address, "field 'market_address'", TextView.class);
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", QMUIAlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectedAdapter.AddressViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_checkbox = null;
    target.address = null;
    target.username_phonenumber = null;
    target.market_address = null;
    target.address_edit = null;
  }
}
