/*
 * Binds an AddressChooseActivity's view fields to the views of a layout and sends clicks on the
 * search text and the location text to the activity's onClicks method. Each lookup requires the
 * view to exist with the given id and type, so a layout without one of them fails during binding.
 * The two clickable views are kept in fields so that unbind can later null every bound field on
 * the activity and remove both listeners.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;

public class AddressChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private AddressChooseActivity target;

  /**
   * The view bound to R.id.tvAddressSearch, kept only so unbind can remove its click listener.
   */
  private View view2131231865;

  /**
   * The view bound to R.id.tvLocation, kept for the same reason.
   */
  private View view2131231884;

  @UiThread
  public AddressChooseActivity_ViewBinding(AddressChooseActivity target) {
    // Using the decor view as the source searches the whole window hierarchy for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChooseActivity_ViewBinding(final AddressChooseActivity target, View source) {
    this.target = target;

    View view;
    target.llAddressSearch = Utils.findRequiredViewAsType(source, R.id.llAddressSearch, "field 'llAddressSearch'", QMUILinearLayout.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // failure message points at either use.
    view = Utils.findRequiredView(source, R.id.tvAddressSearch, "field 'tvDistribution' and method 'onClicks'");
    target.tvDistribution = Utils.castView(view, R.id.tvAddressSearch, "field 'tvDistribution'", QMUIAlphaTextView.class);
    view2131231865 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so onClicks
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvNoDistributionHint = Utils.findRequiredViewAsType(source, R.id.tvNoDistributionHint, "field 'tvNoDistributionHint'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tvLocationAddress, "field 'tvLocationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClicks'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", QMUIAlphaTextView.class);
    view2131231884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.llAddressReceive = Utils.findRequiredViewAsType(source, R.id.llAddressReceive, "field 'llAddressReceive'", LinearLayout.class);
    target.rvAddressReceive = Utils.findRequiredViewAsType(source, R.id.rvAddressReceive, "field 'rvAddressReceive'", RecyclerView.class);
    target.tvAddressEmpty = Utils.findRequiredViewAsType(source, R.id.tvAddressEmpty, "field 'tvAddressEmpty'", TextView.class);
    target.llAddressNearby = Utils.findRequiredViewAsType(source, R.id.llAddressNearby, "field 'llAddressNearby'", LinearLayout.class);
    target.rvAddressNearby = Utils.findRequiredViewAsType(source, R.id.rvAddressNearby, "field 'rvAddressNearby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressChooseActivity target = this.target;
    // Calling unbind twice throws instead of failing on the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddressSearch = null;
    target.tvDistribution = null;
    target.llLocation = null;
    target.tvNoDistributionHint = null;
    target.tvLocationAddress = null;
    target.tvLocation = null;
    target.llAddressReceive = null;
    target.rvAddressReceive = null;
    target.tvAddressEmpty = null;
    target.llAddressNearby = null;
    target.rvAddressNearby = null;

    // Removing the listeners stops the anonymous listeners, which capture the activity, from being
    // reached through these views.
    view2131231865.setOnClickListener(null);
    view2131231865 = null;
    view2131231884.setOnClickListener(null);
    view2131231884 = null;
  }
}
