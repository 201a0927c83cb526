/*
 * Binds fourteen views of a ShoppingCartFragment layout into the fragment's fields and nulls them
 * in unbind. No click listeners are attached here. Each lookup uses findRequiredViewAsType, which
 * fails at bind time if an id is missing or the view has a different class than the field expects.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what makes a second
   * unbind throw.
   */
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Ids are resolved against source, the inflated root, not the fragment, so this constructor
    // must run after inflation and on the UI thread.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Field name and id differ here: the layout id is recycleview while the field is recyclerView.
    // Further down, delivery_description feeds deliveryDescription and check_all feeds checkAll.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.header_address = Utils.findRequiredViewAsType(source, R.id.header_address, "field 'header_address'", QMUIAlphaTextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", QMUIAlphaImageButton.class);
    target.clear_shoppingcart = Utils.findRequiredViewAsType(source, R.id.clear_shoppingcart, "field 'clear_shoppingcart'", QMUIAlphaTextView.class);
    target.deliveryDescription = Utils.findRequiredViewAsType(source, R.id.delivery_description, "field 'deliveryDescription'", TextView.class);
    target.delivery_container = Utils.findRequiredViewAsType(source, R.id.delivery_container, "field 'delivery_container'", RelativeLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.check_all_container = Utils.findRequiredViewAsType(source, R.id.check_all_container, "field 'check_all_container'", QMUILinearLayout.class);
    target.allGoodsPrices = Utils.findRequiredViewAsType(source, R.id.all_goods_prices, "field 'allGoodsPrices'", TextView.class);
    target.discountPrices = Utils.findRequiredViewAsType(source, R.id.discount_prices, "field 'discountPrices'", TextView.class);
    target.freeDeliveryCosts = Utils.findRequiredViewAsType(source, R.id.free_delivery_costs, "field 'freeDeliveryCosts'", TextView.class);
    target.doPayment = Utils.findRequiredViewAsType(source, R.id.do_payment, "field 'doPayment'", QMUIAlphaTextView.class);
    target.peisong_close = Utils.findRequiredViewAsType(source, R.id.peisong_close, "field 'peisong_close'", QMUIAlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing steps after this.target is
    // nulled to mark the binding spent.
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to remove, unbinding is only these fourteen field resets, which release
    // the old view tree.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.header_address = null;
    target.youhuiquan = null;
    target.clear_shoppingcart = null;
    target.deliveryDescription = null;
    target.delivery_container = null;
    target.checkAll = null;
    target.check_all_container = null;
    target.allGoodsPrices = null;
    target.discountPrices = null;
    target.freeDeliveryCosts = null;
    target.doPayment = null;
    target.peisong_close = null;
  }
}
