/*
 * Binds the go-shopping button and the container of the empty-cart row to a NoMsgViewholder, and
 * clears them on unbind. The adapter creates this holder for three view types across two layouts,
 * so both of those layouts must contain both ids.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.dalvotix.freshdelivery.R;

public class ShoppingCartAdapter$NoMsgViewholder_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.NoMsgViewholder target;

  @UiThread
  public ShoppingCartAdapter$NoMsgViewholder_ViewBinding(ShoppingCartAdapter.NoMsgViewholder target,
      View source) {
    this.target = target;

    target.go_shopping = Utils.findRequiredViewAsType(source, R.id.go_shopping, "field 'go_shopping'", QMUIAlphaButton.class);
    target.nomsg_container = Utils.findRequiredViewAsType(source, R.id.nomsg_container, "field 'nomsg_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind fails here because the first call set target to null.
    ShoppingCartAdapter.NoMsgViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_shopping = null;
    target.nomsg_container = null;
  }
}
