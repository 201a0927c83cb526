/*
 * Connects ApplyReturnsActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each required view by id, assigns it to the activity's field, and wires the all-select image and
 * the submit button to onViewClicked through DebouncingOnClickListener. Those two views are kept
 * in fields so unbind can remove their listeners; unbind works once and nulls every field it set.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.dalvotix.freshdelivery.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyReturnsActivity_ViewBinding implements Unbinder {
  private ApplyReturnsActivity target;

  /**
   * Holds the all-select image so unbind can detach its click listener.
   */
  private View view7f080171;

  /**
   * Holds the submit button, for the same reason.
   */
  private View view7f08043f;

  @UiThread
  public ApplyReturnsActivity_ViewBinding(ApplyReturnsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnsActivity_ViewBinding(final ApplyReturnsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a renamed id fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.image_all_select, "field 'imageAllSelect' and method 'onViewClicked'");
    target.imageAllSelect = Utils.castView(view, R.id.image_all_select, "field 'imageAllSelect'", ImageView.class);
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.etRefundment = Utils.findRequiredViewAsType(source, R.id.et_refundment, "field 'etRefundment'", EditText.class);
    target.inputCount = Utils.findRequiredViewAsType(source, R.id.input_count, "field 'inputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_refund, "field 'submitRefund' and method 'onViewClicked'");
    target.submitRefund = Utils.castView(view, R.id.submit_refund, "field 'submitRefund'", QMUIAlphaButton.class);
    view7f08043f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAllSelect = null;
    target.rcyGoods = null;
    target.totalPrice = null;
    target.title = null;
    target.flowlayout = null;
    target.etRefundment = null;
    target.inputCount = null;
    target.submitRefund = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f08043f.setOnClickListener(null);
    view7f08043f = null;
  }
}
