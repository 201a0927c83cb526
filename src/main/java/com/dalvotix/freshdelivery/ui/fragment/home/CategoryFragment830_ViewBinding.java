/*
 * Binds the four views of CategoryFragment830 from an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the typed view to the fragment's field,
 * failing if a view is missing or has another type. unbind nulls those fields and can run only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;

public class CategoryFragment830_ViewBinding implements Unbinder {
  private CategoryFragment830 target;

  @UiThread
  public CategoryFragment830_ViewBinding(CategoryFragment830 target, View source) {
    this.target = target;

    target.rv_first = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rv_first'", RecyclerView.class);
    target.rv_second = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rv_second'", RecyclerView.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", QMUIAlphaImageButton.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", QMUIAlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment830 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_first = null;
    target.rv_second = null;
    target.tuijian = null;
    target.search = null;
  }
}
