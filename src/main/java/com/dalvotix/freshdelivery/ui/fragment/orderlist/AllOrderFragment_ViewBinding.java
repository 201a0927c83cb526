package com.dalvotix.freshdelivery.ui.fragment.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

/**
 * Butter Knife binding for AllOrderFragment. It fills the fragment's view fields from the
 * inflated layout and routes go_shopping clicks to onViewClicked.
 */
public class AllOrderFragment_ViewBinding implements Unbinder {

    private AllOrderFragment target;

    private View goShoppingView;

    @UiThread
    public AllOrderFragment_ViewBinding(final AllOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        View view;
        // The required lookups throw if an id is missing or has the wrong type, so all four views
        // must exist in the layout. The raw button is also kept in goShoppingView so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.go_shopping, "field 'goShopping' and method 'onViewClicked'");
        target.goShopping = Utils.castView(view, R.id.go_shopping, "field 'goShopping'", QMUIButton.class);
        goShoppingView = view;
        // The debouncing listener ignores further clicks that arrive right after one was accepted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", QMUIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllOrderFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.goShopping = null;
        target.emptyLayout = null;

        goShoppingView.setOnClickListener(null);
        goShoppingView = null;
    }
}
