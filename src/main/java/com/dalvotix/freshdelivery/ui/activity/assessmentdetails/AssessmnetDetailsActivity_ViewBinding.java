/*
 * Connects the three @BindView fields of AssessmnetDetailsActivity to their views by id, and
 * clears them again in unbind.
 */
package com.dalvotix.freshdelivery.ui.activity.assessmentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

public class AssessmnetDetailsActivity_ViewBinding implements Unbinder {
  private AssessmnetDetailsActivity target;

  @UiThread
  public AssessmnetDetailsActivity_ViewBinding(AssessmnetDetailsActivity target) {
    // Looks the views up from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmnetDetailsActivity_ViewBinding(AssessmnetDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type.
    target.wrapLineLayout = Utils.findRequiredViewAsType(source, R.id.wrap_container, "field 'wrapLineLayout'", AutoWrapLineLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmnetDetailsActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapLineLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
