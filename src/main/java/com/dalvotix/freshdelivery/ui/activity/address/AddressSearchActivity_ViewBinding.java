/*
 * Binds the search screen's views to the activity's fields by id, and sends clicks on the city
 * label, the clear-history button and the back button to onClicks. Every lookup is required, so a
 * layout missing any of these ids fails when binding. unbind undoes the work and may be called
 * only once.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  /**
   * Holds the city label so that unbind can remove its click listener; the two fields below do the
   * same for the clear-history and back buttons.
   */
  private View view2131231871;

  private View view2131231872;

  private View view2131230809;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // With no root given, views are looked up in the activity's window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClicks'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", QMUIAlphaTextView.class);
    view2131231871 = view;
    // The debouncing listener filters out repeated clicks before passing them to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.segLine = Utils.findRequiredView(source, R.id.segLine, "field 'segLine'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClicks'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", QMUIAlphaTextView.class);
    view2131231872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.llSearchHistory, "field 'llSearchHistory'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAddressEmpty = Utils.findRequiredViewAsType(source, R.id.llAddressEmpty, "field 'llAddressEmpty'", LinearLayout.class);
    // The back button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClicks'");
    view2131230809 = view;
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
    AddressSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.segLine = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvClearHistory = null;
    target.llSearchHistory = null;
    target.recyclerView = null;
    target.llAddressEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231871.setOnClickListener(null);
    view2131231871 = null;
    view2131231872.setOnClickListener(null);
    view2131231872 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
  }
}
