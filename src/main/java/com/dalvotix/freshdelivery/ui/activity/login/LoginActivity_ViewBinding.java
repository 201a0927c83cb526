/*
 * Connects LoginActivity's annotated fields to views found by id under a root view, and routes its
 * five clickable views to the activity's onClicks handler. unbind reverses this: it clears the
 * activity's view fields and detaches each listener, and it may be called only once.
 */
package com.dalvotix.freshdelivery.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.dalvotix.freshdelivery.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View btnBackView;
  private View tvAuthCodeView;
  private View tvWeiXinLoginView;
  private View tvProtocolView;
  private View btnPhoneCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it. findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClicks'");
    // castView checks the found view against the field's type and fails with this description on a
    // mismatch.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", QMUIAlphaImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener suppresses a rapid second click before forwarding to onClicks,
    // which runs its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tvLoginName, "field 'tvLoginName'", TextView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tvLoginHint, "field 'tvLoginHint'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAuthCode, "field 'tvAuthCode' and method 'onClicks'");
    target.tvAuthCode = Utils.castView(view, R.id.tvAuthCode, "field 'tvAuthCode'", QMUIAlphaTextView.class);
    tvAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeiXinLogin, "field 'tvWeiXinLogin' and method 'onClicks'");
    target.tvWeiXinLogin = Utils.castView(view, R.id.tvWeiXinLogin, "field 'tvWeiXinLogin'", QMUIAlphaTextView.class);
    tvWeiXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.llProtocol, "field 'llProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onClicks'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", QMUIAlphaTextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneClose, "field 'btnPhoneClose' and method 'onClicks'");
    target.btnPhoneClose = Utils.castView(view, R.id.btnPhoneClose, "field 'btnPhoneClose'", QMUIAlphaImageButton.class);
    btnPhoneCloseView = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvLoginName = null;
    target.tvLoginHint = null;
    target.etPhone = null;
    target.tvAuthCode = null;
    target.tvWeiXinLogin = null;
    target.llProtocol = null;
    target.tvProtocol = null;
    target.btnPhoneClose = null;

    // Listeners are detached so these views no longer hold the anonymous listeners that reference
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAuthCodeView.setOnClickListener(null);
    tvAuthCodeView = null;
    tvWeiXinLoginView.setOnClickListener(null);
    tvWeiXinLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btnPhoneCloseView.setOnClickListener(null);
    btnPhoneCloseView = null;
  }
}
