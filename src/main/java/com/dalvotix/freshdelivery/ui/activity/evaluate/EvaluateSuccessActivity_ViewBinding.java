/*
 * Wires EvaluateSuccessActivity to five views and two click handlers, then undoes the wiring. The
 * constructor looks up each view by id and keeps the two clickable views in its own fields. Their
 * clicks go through debouncing listeners to one handler, which receives the clicked view so it can
 * tell the buttons apart. unbind clears the Activity's fields and removes both listeners.
 */
package com.dalvotix.freshdelivery.ui.activity.evaluate;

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

/**
 * Binds the rating result views and sends clicks on back_home and check_order to
 * EvaluateSuccessActivity.onViewClicked.
 */
public class EvaluateSuccessActivity_ViewBinding implements Unbinder {
  private EvaluateSuccessActivity target;

  /**
   * These views are kept here, apart from the Activity's fields, so unbind can still reach them
   * and remove the listeners after those fields are nulled.
   */
  private View backHomeView;
  private View checkOrderView;

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(final EvaluateSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.successIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'successIcon'", ImageView.class);
    target.evaluateSuccess = Utils.findRequiredViewAsType(source, R.id.evaluate_success, "field 'evaluateSuccess'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // findRequiredView returns a plain View. castView then checks that it is a QMUIRoundButton
    // before the field is set, and the listener goes on the uncast view.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", QMUIRoundButton.class);
    backHomeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked only once.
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
    EvaluateSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated unbind fails at the check above and never
    // reaches the null listener fields.
    this.target = null;

    target.successIcon = null;
    target.evaluateSuccess = null;
    target.tv = null;
    target.backHome = null;
    target.checkOrder = null;

    // Removing the listeners drops the references they capture to the Activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
