/*
 * Binds four views of the refund list screen to RefundListActivity fields and wires the
 * go-shopping button to the activity's onViewClicked through a debouncing click listener. unbind
 * nulls the fields and then detaches that listener, using a separately kept reference to the
 * button. A second unbind throws.
 */
package com.dalvotix.freshdelivery.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

public class RefundListActivity_ViewBinding implements Unbinder {
  private RefundListActivity target;

  /**
   * Kept apart from target.goShopping because unbind nulls the activity field before it removes
   * the click listener.
   */
  private View goShoppingView;

  @UiThread
  public RefundListActivity_ViewBinding(RefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundListActivity_ViewBinding(final RefundListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    // The button is found once as a plain View, so the same instance is cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.go_shopping, "field 'goShopping' and method 'onViewClicked'");
    target.goShopping = Utils.castView(view, R.id.go_shopping, "field 'goShopping'", QMUIButton.class);
    goShoppingView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so onViewClicked is
    // not run repeatedly by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.goShopping = null;
    target.emptyLayout = null;

    // Removing the listener stops the button from calling into an activity whose bindings are
    // cleared.
    goShoppingView.setOnClickListener(null);
    goShoppingView = null;
  }
}
