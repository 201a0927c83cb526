/*
 * Binds the six views of an assessment row to the holder's fields, then clears them again. The
 * constructor looks up each view in the inflated row by id and assigns it with its type checked.
 * unbind nulls the same fields, so the holder stops referencing the views.
 */
package com.dalvotix.freshdelivery.ui.adapter.assessmentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class AssessmnetAdapter$AssessmentViewHolder_ViewBinding implements Unbinder {
  private AssessmnetAdapter.AssessmentViewHolder target;

  @UiThread
  public AssessmnetAdapter$AssessmentViewHolder_ViewBinding(AssessmnetAdapter.AssessmentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.userOicon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userOicon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", TextView.class);
    target.assessment_time = Utils.findRequiredViewAsType(source, R.id.assessment_time, "field 'assessment_time'", TextView.class);
    target.user_assessment_details = Utils.findRequiredViewAsType(source, R.id.user_assessment_details, "field 'user_assessment_details'", TextView.class);
    target.user_photos_container = Utils.findRequiredViewAsType(source, R.id.user_photos_container, "field 'user_photos_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmnetAdapter.AssessmentViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userOicon = null;
    target.user_name = null;
    target.user_vip = null;
    target.assessment_time = null;
    target.user_assessment_details = null;
    target.user_photos_container = null;
  }
}
