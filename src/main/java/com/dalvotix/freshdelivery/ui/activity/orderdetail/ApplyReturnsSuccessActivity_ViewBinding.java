/*
 * Binds ApplyReturnsSuccessActivity's icon and two buttons from its layout, and sends clicks on
 * both buttons to onViewClicked through DebouncingOnClickListener. The two button views are kept
 * in fields so unbind can take their listeners off. unbind works once and clears every field it
 * set.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class ApplyReturnsSuccessActivity_ViewBinding implements Unbinder {
  private ApplyReturnsSuccessActivity target;

  private View view7f080040;

  private View view7f080096;

  @UiThread
  public ApplyReturnsSuccessActivity_ViewBinding(ApplyReturnsSuccessActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnsSuccessActivity_ViewBinding(final ApplyReturnsSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The icon is only assigned; it gets no listener.
    target.successIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'successIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", QMUIRoundButton.class);
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order, "field 'checkOrder' and method 'onViewClicked'");
    target.checkOrder = Utils.castView(view, R.id.check_order, "field 'checkOrder'", QMUIRoundButton.class);
    view7f080096 = view;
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
    ApplyReturnsSuccessActivity target = this.target;
    // Calling unbind again throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successIcon = null;
    target.backHome = null;
    target.checkOrder = null;

    // Listeners are detached before the references are dropped, so neither button calls back into
    // the finished activity.
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
