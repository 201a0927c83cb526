/*
 * Finds the list container, RecyclerView, empty-state layout and create button of
 * AddressManagerActivity under a root view and stores them in its fields. Clicks on the create
 * button go through a debouncing listener to onClicks. unbind nulls those fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.dalvotix.freshdelivery.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's tvEmptyCreate field is cleared.
   */
  private View tvEmptyCreateView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    // Throws if tvEmptyCreate is missing from the layout; the text names both the field and the
    // onClicks handler in that error.
    view = Utils.findRequiredView(source, R.id.tvEmptyCreate, "field 'tvEmptyCreate' and method 'onClicks'");
    target.tvEmptyCreate = Utils.castView(view, R.id.tvEmptyCreate, "field 'tvEmptyCreate'", QMUIAlphaTextView.class);
    tvEmptyCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.tvEmptyCreate = null;

    // Detaching the listener drops the view's reference to the activity captured by the anonymous
    // class.
    tvEmptyCreateView.setOnClickListener(null);
    tvEmptyCreateView = null;
  }
}
