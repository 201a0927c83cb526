/*
 * Connects the phone-code screen's views to fields of PhoneAuthActivity by id and sends clicks on
 * the back button and the two auth-code text views to one onClicks handler. The constructor
 * searches a root view, casts each view it finds to the field's type, and keeps the three
 * clickable views so unbind() can remove their listeners later. unbind() may run only once, and it
 * nulls every field the constructor set.
 */
package com.dalvotix.freshdelivery.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.CodeInputView;

/**
 * Binds PhoneAuthActivity's views and routes clicks on btnBack, tvAuthCodeResend and tvAuthCodeNo
 * to onClicks. unbind() undoes this.
 */
public class PhoneAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(). A second unbind() sees null here and
   * throws.
   */
  private PhoneAuthActivity target;

  /**
   * Kept only so unbind() can detach this view's listener. The activity's own field is cleared
   * separately.
   */
  private View btnBackView;
  private View tvAuthCodeResendView;
  private View tvAuthCodeNoView;

  @UiThread
  public PhoneAuthActivity_ViewBinding(PhoneAuthActivity target) {
    // Searches the whole window through the decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClicks'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", QMUIAlphaImageButton.class);
    btnBackView = view;
    // All three listeners call the same onClicks, so the activity has to tell them apart by the
    // clicked view's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // Views without click bindings are found and cast in one step. A missing id or a wrong view
    // type fails here at bind time, not at first use.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.codeInputView = Utils.findRequiredViewAsType(source, R.id.codeInputView, "field 'codeInputView'", CodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tvAuthCodeResend, "field 'tvAuthCodeResend' and method 'onClicks'");
    target.tvAuthCodeResend = Utils.castView(view, R.id.tvAuthCodeResend, "field 'tvAuthCodeResend'", QMUIAlphaTextView.class);
    tvAuthCodeResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthCodeNo, "field 'tvAuthCodeNo' and method 'onClicks'");
    target.tvAuthCodeNo = Utils.castView(view, R.id.tvAuthCodeNo, "field 'tvAuthCodeNo'", QMUIAlphaTextView.class);
    tvAuthCodeNoView = view;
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
    PhoneAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.llHeader = null;
    target.tvHint = null;
    target.codeInputView = null;
    target.tvAuthCodeResend = null;
    target.tvAuthCodeNo = null;

    // Listeners are removed so that these views no longer hold the anonymous listeners, which
    // reference the activity, after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAuthCodeResendView.setOnClickListener(null);
    tvAuthCodeResendView = null;
    tvAuthCodeNoView.setOnClickListener(null);
    tvAuthCodeNoView = null;
  }
}
