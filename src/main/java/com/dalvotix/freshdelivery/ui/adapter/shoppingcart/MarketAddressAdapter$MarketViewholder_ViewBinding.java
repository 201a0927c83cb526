/*
 * Looks up the four views of a market address row by id, stores them in the holder's fields, and
 * releases them again on unbind. The constructor must run before the holder reads any view, and
 * unbind may be called only once.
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

public class MarketAddressAdapter$MarketViewholder_ViewBinding implements Unbinder {
  private MarketAddressAdapter.MarketViewholder target;

  @UiThread
  public MarketAddressAdapter$MarketViewholder_ViewBinding(
      MarketAddressAdapter.MarketViewholder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // is not of the given class, so a mismatch shows up as soon as a row is created.
    target.market_pic = Utils.findRequiredViewAsType(source, R.id.market_pic, "field 'market_pic'",
        ImageView.class);
    target.market_address = Utils.findRequiredViewAsType(source, R.id.market_address, "field 'market_address'",
        TextView.class);
    target.distance_to_custom = Utils.findRequiredViewAsType(source, R.id.distance_to_custom, "field 'distance_to_custom'",
        TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAddressAdapter.MarketViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.market_pic = null;
    target.market_address = null;
    target.distance_to_custom = null;
    target.selected = null;
  }
}
