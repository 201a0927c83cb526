/*
 * Binds ApplyRefundActivity's annotated fields to views found in a source view, which is the
 * window's decor view by default. Taps on the submit button go to onViewClicked through a
 * debouncing listener. unbind nulls every bound field and detaches the click listener, and a
 * second call throws IllegalStateException.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.dalvotix.freshdelivery.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131231807;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the source view or the view has another type,
    // so the layout must contain all five views.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etRefundment = Utils.findRequiredViewAsType(source, R.id.et_refundment, "field 'etRefundment'", EditText.class);
    target.inputCount = Utils.findRequiredViewAsType(source, R.id.input_count, "field 'inputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_refund, "field 'submitRefund' and method 'onViewClicked'");
    target.submitRefund = Utils.castView(view, R.id.submit_refund, "field 'submitRefund'", QMUIAlphaButton.class);
    view2131231807 = view;
    // ButterKnife's debouncing listener ignores further clicks until the next frame, in addition
    // to the activity's own isSameTime check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A null target means unbind already ran, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.tvPrice = null;
    target.etRefundment = null;
    target.inputCount = null;
    target.submitRefund = null;
    target.flowlayout = null;

    view2131231807.setOnClickListener(null);
    view2131231807 = null;
  }
}
