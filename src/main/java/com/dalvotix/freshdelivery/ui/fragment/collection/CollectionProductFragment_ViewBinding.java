/*
 * Wires CollectionProductFragment's three view fields from its inflated layout and clears them
 * again. The constructor finds the recycler view, the refresh layout and the empty-state layout by
 * id; each lookup throws if the view is missing or has another type. unbind drops its own
 * reference first, so a second call throws IllegalStateException, and then nulls the fragment's
 * fields so they stop holding the views.
 */
package com.dalvotix.freshdelivery.ui.fragment.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

public class CollectionProductFragment_ViewBinding implements Unbinder {
  private CollectionProductFragment target;

  @UiThread
  public CollectionProductFragment_ViewBinding(CollectionProductFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llProductEmpty = Utils.findRequiredViewAsType(source, R.id.ll_product_empty, "field 'llProductEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llProductEmpty = null;
  }
}
