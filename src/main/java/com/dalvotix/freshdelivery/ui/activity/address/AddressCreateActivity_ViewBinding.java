/*
 * Looks up the address-creation layout's views under a root view and stores them in the matching
 * AddressCreateActivity fields. For five of those views it also installs a click listener that
 * forwards to the activity's onClicks. unbind reverses both steps. Each lookup throws if the id is
 * absent or the view is not of the stated class, so the layout must contain every listed id.
 * unbind may run only once per binding, after the activity no longer needs its views.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class AddressCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; a null value is how a second unbind call is detected.
   */
  private AddressCreateActivity target;

  /**
   * The five clickable views are kept here as well as in the activity, so unbind can still remove
   * their listeners after the activity fields are nulled.
   */
  private View llAddressDetailView;

  private View rbLabelHomeView;

  private View rbLabelCompanyView;

  private View rbLabelCustomView;

  private View tvAddressSaveView;

  @UiThread
  public AddressCreateActivity_ViewBinding(AddressCreateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressCreateActivity_ViewBinding(final AddressCreateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not found under source or the view has another
    // class; the quoted text names the field in that error.
    target.llContact = Utils.findRequiredViewAsType(source, R.id.llContact, "field 'llContact'", QMUILinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroupSex, "field 'radioGroupSex'", RadioGroup.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rbWomen, "field 'rbWomen'", RadioButton.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", QMUILinearLayout.class);
    // Clickable views are found as a plain View first, then cast, so the same object can be stored
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.llAddressDetail, "field 'llAddressDetail' and method 'onClicks'");
    target.llAddressDetail = Utils.castView(view, R.id.llAddressDetail, "field 'llAddressDetail'", QMUIAlphaLinearLayout.class);
    llAddressDetailView = view;
    // All five listeners call the same onClicks, so that method must tell the views apart by id;
    // the debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.llHouseNumber = Utils.findRequiredViewAsType(source, R.id.llHouseNumber, "field 'llHouseNumber'", QMUIAlphaLinearLayout.class);
    target.etHouseNumber = Utils.findRequiredViewAsType(source, R.id.etHouseNumber, "field 'etHouseNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbLabelHome, "field 'rbLabelHome' and method 'onClicks'");
    target.rbLabelHome = Utils.castView(view, R.id.rbLabelHome, "field 'rbLabelHome'", QMUIRoundButton.class);
    rbLabelHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLabelCompany, "field 'rbLabelCompany' and method 'onClicks'");
    target.rbLabelCompany = Utils.castView(view, R.id.rbLabelCompany, "field 'rbLabelCompany'", QMUIRoundButton.class);
    rbLabelCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLabelCustom, "field 'rbLabelCustom' and method 'onClicks'");
    target.rbLabelCustom = Utils.castView(view, R.id.rbLabelCustom, "field 'rbLabelCustom'", QMUIRoundButton.class);
    rbLabelCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddressSave, "field 'tvAddressSave' and method 'onClicks'");
    target.tvAddressSave = Utils.castView(view, R.id.tvAddressSave, "field 'tvAddressSave'", QMUIAlphaTextView.class);
    tvAddressSaveView = view;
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
    AddressCreateActivity target = this.target;
    // Calling unbind twice fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContact = null;
    target.etName = null;
    target.etPhone = null;
    target.radioGroupSex = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.llAddress = null;
    target.llAddressDetail = null;
    target.tvAddressDetail = null;
    target.llHouseNumber = null;
    target.etHouseNumber = null;
    target.rbLabelHome = null;
    target.rbLabelCompany = null;
    target.rbLabelCustom = null;
    target.tvAddressSave = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    llAddressDetailView.setOnClickListener(null);
    llAddressDetailView = null;
    rbLabelHomeView.setOnClickListener(null);
    rbLabelHomeView = null;
    rbLabelCompanyView.setOnClickListener(null);
    rbLabelCompanyView = null;
    rbLabelCustomView.setOnClickListener(null);
    rbLabelCustomView = null;
    tvAddressSaveView.setOnClickListener(null);
    tvAddressSaveView = null;
  }
}
