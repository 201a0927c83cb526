/*
 * Binds an IndexFragment's views into its fields and routes clicks on nine of them to the
 * fragment's single onClicks method. The constructor looks up each id in the source view tree and
 * stores it in the fragment. For each clickable view it also keeps a separate reference, so unbind
 * can detach that view's listener later. unbind clears both groups of references and may be called
 * only once per binding. The store, fail, location-fail and no-store layouts are all bound
 * together, so every one of these ids must exist in the inflated layout.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Each of the nine *View fields holds a raw clickable view. They exist so unbind can still
   * remove the listeners after the fragment's own fields have been nulled.
   */
  private View tvAddressView;

  private View rlMessageView;

  private View flSearchView;

  private View tvAddressFailView;

  private View rlMessageFailView;

  private View btnTipView;

  private View btnToLocationView;

  private View tvChangeAddressView;

  private View ivCouponView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the typed fragment field,
    // remembered in its *View field, then given the listener.
    View view;
    // findRequiredView throws if the id is absent, so a missing view fails at bind time rather
    // than later as a null field. The quoted text names the field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.rlStoreSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlStoreSearchLayout, "field 'rlStoreSearchLayout'", RelativeLayout.class);
    target.layoutStore = Utils.findRequiredViewAsType(source, R.id.llStoreLayout, "field 'layoutStore'", LinearLayout.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClicks'");
    // castView checks the found view against the declared widget class, so a layout that uses a
    // different class fails here with the field name in the message.
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", QMUIAlphaTextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onClicks once. The handler receives the clicked view and tells the
    // sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onClicks'");
    target.rlMessage = Utils.castView(view, R.id.rlMessage, "field 'rlMessage'", QMUIRelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivMessageDot = Utils.findRequiredViewAsType(source, R.id.ivMessageDot, "field 'ivMessageDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flSearch, "field 'flSearch' and method 'onClicks'");
    target.flSearch = Utils.castView(view, R.id.flSearch, "field 'flSearch'", QMUIFrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.flFailLayout = Utils.findRequiredViewAsType(source, R.id.flFailLayout, "field 'flFailLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddressFail, "field 'tvAddressFail' and method 'onClicks'");
    target.tvAddressFail = Utils.castView(view, R.id.tvAddressFail, "field 'tvAddressFail'", TextView.class);
    tvAddressFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessageFail, "field 'rlMessageFail' and method 'onClicks'");
    target.rlMessageFail = Utils.castView(view, R.id.rlMessageFail, "field 'rlMessageFail'", QMUIRelativeLayout.class);
    rlMessageFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.ivMessageDotFail = Utils.findRequiredViewAsType(source, R.id.ivMessageDotFail, "field 'ivMessageDotFail'", ImageView.class);
    // The view id is btnTip but the fragment field is btnLocationTip. The id must match the
    // layout, and the field name must match the fragment.
    view = Utils.findRequiredView(source, R.id.btnTip, "field 'btnLocationTip' and method 'onClicks'");
    target.btnLocationTip = Utils.castView(view, R.id.btnTip, "field 'btnLocationTip'", QMUIRoundButton.class);
    btnTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.llLocationFail = Utils.findRequiredViewAsType(source, R.id.llLocationFail, "field 'llLocationFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnToLocation, "field 'btnToLocation' and method 'onClicks'");
    target.btnToLocation = Utils.castView(view, R.id.btnToLocation, "field 'btnToLocation'", QMUIAlphaTextView.class);
    btnToLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.llNoStore = Utils.findRequiredViewAsType(source, R.id.llNoStore, "field 'llNoStore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChangeAddress, "field 'tvChangeAddress' and method 'onClicks'");
    target.tvChangeAddress = Utils.castView(view, R.id.tvChangeAddress, "field 'tvChangeAddress'", QMUIAlphaTextView.class);
    tvChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // ivCoupon is the last clickable binding. Adding another clickable view needs a matching *View
    // field here and a listener-removal pair in unbind.
    view = Utils.findRequiredView(source, R.id.ivCoupon, "field 'ivCoupon' and method 'onClicks'");
    target.ivCoupon = Utils.castView(view, R.id.ivCoupon, "field 'ivCoupon'", QMUIAlphaImageButton.class);
    ivCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing steps, while this.target is
    // nulled first to mark the binding as spent.
    IndexFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all nineteen view fields lets the old view tree be collected while the fragment
    // instance lives on.
    target.statusBar = null;
    target.rlStoreSearchLayout = null;
    target.layoutStore = null;
    target.ivStoreLogo = null;
    target.tvAddress = null;
    target.rlMessage = null;
    target.ivMessage = null;
    target.ivMessageDot = null;
    target.flSearch = null;
    target.flFailLayout = null;
    target.tvAddressFail = null;
    target.rlMessageFail = null;
    target.ivMessageDotFail = null;
    target.btnLocationTip = null;
    target.llLocationFail = null;
    target.btnToLocation = null;
    target.llNoStore = null;
    target.tvChangeAddress = null;
    target.ivCoupon = null;

    // Listeners are removed through the saved *View fields because the fragment fields above are
    // already null. Each removal also drops the listener's captured reference to the fragment.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    tvAddressFailView.setOnClickListener(null);
    tvAddressFailView = null;
    rlMessageFailView.setOnClickListener(null);
    rlMessageFailView = null;
    btnTipView.setOnClickListener(null);
    btnTipView = null;
    btnToLocationView.setOnClickListener(null);
    btnToLocationView = null;
    tvChangeAddressView.setOnClickListener(null);
    tvChangeAddressView = null;
    ivCouponView.setOnClickListener(null);
    ivCouponView = null;
  }
}
