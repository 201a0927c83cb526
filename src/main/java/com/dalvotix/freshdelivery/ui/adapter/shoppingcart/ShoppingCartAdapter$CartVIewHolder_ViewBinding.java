/*
 * Extends the base row binding with the three extra views of a normal cart row. The base
 * constructor binds the shared fields first, then this one adds its own. unbind clears these three
 * before delegating to the base.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class ShoppingCartAdapter$CartVIewHolder_ViewBinding extends ShoppingCartAdapter$BaseViewHolder_ViewBinding {
  /**
   * Kept separately with the narrower type, so the extra fields can be reached without a cast. The
   * base class keeps its own reference as well.
   */
  private ShoppingCartAdapter.CartVIewHolder target;

  @UiThread
  public ShoppingCartAdapter$CartVIewHolder_ViewBinding(ShoppingCartAdapter.CartVIewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.goods_pic_show_type = Utils.findRequiredViewAsType(source, R.id.goods_pic_show_type, "field 'goods_pic_show_type'", TextView.class);
    target.close_item = Utils.findRequiredViewAsType(source, R.id.close_item, "field 'close_item'", QMUIAlphaImageButton.class);
    target.remark_item = Utils.findRequiredViewAsType(source, R.id.remark_item, "field 'remark_item'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.CartVIewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_pic_show_type = null;
    target.close_item = null;
    target.remark_item = null;

    // Runs last so the base class can clear the shared fields and make its own already-released
    // check.
    super.unbind();
  }
}
