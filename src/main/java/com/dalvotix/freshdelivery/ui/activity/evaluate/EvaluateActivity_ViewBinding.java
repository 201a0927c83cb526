/*
 * Connects EvaluateActivity's six view fields by id and routes submit-button clicks to
 * onViewClicked. It keeps the button view so that unbind can remove the listener.
 */
package com.dalvotix.freshdelivery.ui.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept separately from target.btnSubmit so the click listener can still be detached after the
   * field has been nulled.
   */
  private View btnSubmitView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.radioSatisfy = Utils.findRequiredViewAsType(source, R.id.radio_satisfy, "field 'radioSatisfy'", RadioButton.class);
    target.radioYawp = Utils.findRequiredViewAsType(source, R.id.radio_yawp, "field 'radioYawp'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    View view;
    // The lookup message names both the field and the method because this single view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView checks that the view found for btn_submit is a QMUIRoundButton before storing it.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, on top of the time check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioSatisfy = null;
    target.radioYawp = null;
    target.radioGroup = null;
    target.btnSubmit = null;
    target.layoutBottom = null;

    // Removes the listener so that the view no longer holds a reference back to the activity
    // through the anonymous class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
