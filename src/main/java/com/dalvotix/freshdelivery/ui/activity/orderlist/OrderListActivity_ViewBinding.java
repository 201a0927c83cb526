/*
 * Looks up the activity's tab segment and pager views in its layout and stores them in its fields,
 * and unbind sets those fields back to null.
 */
package com.dalvotix.freshdelivery.ui.activity.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvotix.freshdelivery.R;

/**
 * <p>description：订单界面ViewBinding类</p >
 */
public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity so unbind can clear its fields; unbind sets this to null, which marks the
     * bindings as cleared.
     */
    private OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Uses the window's decor view as the root, so both views are searched in the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given type; the field description
        // is used in that error message.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.topTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", QMUIViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.mTabSegment = null;
        target.viewPager = null;
    }
}
