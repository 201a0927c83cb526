/*
 * Wires the ivSearch view in a FindFragment layout to the fragment's onClicks method through a
 * ButterKnife debouncing listener, and detaches it in unbind. Binding runs on the UI thread, and
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View ivSearchView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClicks'");
    ivSearchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class's captured reference to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
