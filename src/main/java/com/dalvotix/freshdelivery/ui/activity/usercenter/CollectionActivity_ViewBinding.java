/*
 * Binds the views that CollectionActivity marks with @BindView: each one is looked up by id under
 * a root view and assigned to its field, and unbind sets the fields back to null. The one-argument
 * constructor uses the activity window's decor view as that root. Each lookup passes a field
 * description that the library uses when it reports a view that is missing or of the wrong type.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.topTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", QMUIViewPager.class);
    target.btnCartNumber = Utils.findRequiredViewAsType(source, R.id.tvCartNumber, "field 'btnCartNumber'", QMUIRoundButton.class);
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvCartPrice'", TextView.class);
    target.doPayment = Utils.findRequiredViewAsType(source, R.id.do_payment, "field 'doPayment'", QMUIAlphaTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.viewPager = null;
    target.btnCartNumber = null;
    target.tvCartPrice = null;
    target.doPayment = null;
    target.llBottom = null;
  }
}
