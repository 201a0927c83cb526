/*
 * Links each @BindView field of CollectionAdapter.CollectionHolder to its view in a row layout,
 * and clears those fields later. The constructor looks up every view by id inside the given source
 * view and assigns it to the holder. unbind releases the holder and nulls all fourteen references.
 * Both run on the UI thread, and unbind works only once.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class CollectionAdapter$CollectionHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state also marks the binding as already
   * cleared.
   */
  private CollectionAdapter.CollectionHolder target;

  @UiThread
  public CollectionAdapter$CollectionHolder_ViewBinding(CollectionAdapter.CollectionHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view has a different class. A layout change that drops one of these
    // ids therefore fails when the holder is created, not later.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'goodsPic'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'goodsName'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.btnSpecification, "field 'spec'", QMUIRoundButton.class);
    target.shoppingCart = Utils.findRequiredViewAsType(source, R.id.btnCart, "field 'shoppingCart'", QMUIAlphaImageButton.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.tvPriceNew, "field 'goods_price'", TextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.tvPriceOld, "field 'old_price'", TextView.class);
    target.tvNoStockQuantity = Utils.findRequiredViewAsType(source, R.id.tvNoStockQuantity, "field 'tvNoStockQuantity'", TextView.class);
    target.llCartNumber = Utils.findRequiredViewAsType(source, R.id.llCartNumber, "field 'llCartNumber'", LinearLayout.class);
    target.btnReduce = Utils.findRequiredViewAsType(source, R.id.btnReduce, "field 'btnReduce'", QMUIAlphaImageButton.class);
    target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tvCartNumber, "field 'tvCartNumber'", TextView.class);
    target.btnIncrease = Utils.findRequiredViewAsType(source, R.id.btnIncrease, "field 'btnIncrease'", QMUIAlphaImageButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_Root, "field 'rlRoot'", QMUIRelativeLayout.class);
    target.btnNoStockQuantity = Utils.findRequiredViewAsType(source, R.id.btnNoStockQuantity, "field 'btnNoStockQuantity'", QMUIRoundButton.class);
    // bottomLine is bound as a plain View, so no class check applies to it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.CollectionHolder target = this.target;
    // A second unbind throws instead of doing nothing; the target is nulled before the fields, so
    // any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsName = null;
    target.spec = null;
    target.shoppingCart = null;
    target.goods_price = null;
    target.old_price = null;
    target.tvNoStockQuantity = null;
    target.llCartNumber = null;
    target.btnReduce = null;
    target.tvCartNumber = null;
    target.btnIncrease = null;
    target.rlRoot = null;
    target.btnNoStockQuantity = null;
    target.bottomLine = null;
  }
}
