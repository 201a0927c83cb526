/*
 * Assigns TakeCenterActivity's list and empty-state views, found under the window's decor view or
 * a given root, to its rcyList and emptyLayout fields, and sets both back to null in unbind.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.dalvotix.freshdelivery.R;

/**注释：领券中心
 */

public class TakeCenterActivity_ViewBinding implements Unbinder {
    private TakeCenterActivity target;

    @UiThread
    public TakeCenterActivity_ViewBinding(TakeCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeCenterActivity_ViewBinding(TakeCenterActivity target, View source) {
        this.target = target;

        // Fails with an exception if either id is missing from the root or names a view of another
        // type.
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", QMUIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeCenterActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyList = null;
        target.emptyLayout = null;
    }
}
