/*
 * Connects the payment-success layout to PaySuccessActivity's six view fields and wires the
 * back-home and check-order buttons to its onViewClicked handler through debouncing listeners. The
 * constructor fills the fields from a source view and keeps the two button views. unbind may run
 * only once; it clears the fields and detaches the listeners.
 */
package com.dalvotix.freshdelivery.ui.activity.ordercomfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so unbind can still remove the listeners after it has nulled the activity's button
   * fields.
   */
  private View backHomeView;
  private View checkOrderView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.successIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'successIcon'", ImageView.class);
    target.paySuccess = Utils.findRequiredViewAsType(source, R.id.pay_success, "field 'paySuccess'", TextView.class);
    target.payFee = Utils.findRequiredViewAsType(source, R.id.pay_fee, "field 'payFee'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // Untyped lookup first, so the same view can be cast into the field and receive the click
    // listener; a missing ID or a widget that is not a QMUIRoundButton throws.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", QMUIRoundButton.class);
    backHomeView = view;
    // Both buttons forward to the same handler, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order, "field 'checkOrder' and method 'onViewClicked'");
    target.checkOrder = Utils.castView(view, R.id.check_order, "field 'checkOrder'", QMUIRoundButton.class);
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successIcon = null;
    target.paySuccess = null;
    target.payFee = null;
    target.tvPoint = null;
    target.backHome = null;
    target.checkOrder = null;

    // Removing the listeners drops the views' captured reference to the activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
