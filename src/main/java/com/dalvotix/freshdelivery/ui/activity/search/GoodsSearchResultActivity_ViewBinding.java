/*
 * Looks up the views of a GoodsSearchResultActivity layout, stores each in a field of the
 * activity, and routes clicks on six of them to the activity's single onClicks method. The
 * constructor does all of the binding in one pass, so every id it lists must exist in the layout
 * with a compatible type. The six view fields exist only so that unbind can reach the views that
 * got listeners. unbind then reverses the binding: it nulls the activity's fields and detaches
 * each listener.
 */
package com.dalvotix.freshdelivery.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;

/**
 * unbind may run at most once per instance, and a second call throws.
 */
public class GoodsSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private GoodsSearchResultActivity target;

    /**
     * These views got a click listener and are kept so unbind can remove it; views bound without a
     * listener need no field here.
     */
    private View view7f080059;
    private View view7f08005d;
    private View view7f08049d;
    private View view7f080487;
    private View view7f080497;
    private View view7f080485;

    @UiThread
    public GoodsSearchResultActivity_ViewBinding(GoodsSearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsSearchResultActivity_ViewBinding(final GoodsSearchResultActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the description string when source
        // has no view with this id, so a layout without btnBack fails here instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClicks'");
        // castView checks the found view against QMUIAlphaImageButton and throws if the layout
        // declares an incompatible class.
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", QMUIAlphaImageButton.class);
        view7f080059 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run, so a quick double tap calls onClicks once; onClicks serves all
        // six views and must tell them apart by clickedView's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });

        // Views with no click binding use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", QMUILinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClicks'");
        target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", QMUIAlphaImageButton.class);
        view7f08005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClicks'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view7f08049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });

        target.llSearchOption = Utils.findRequiredViewAsType(source, R.id.llSearchOption, "field 'llSearchOption'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tvHaveGoods, "field 'tvHaveGoods' and method 'onClicks'");
        target.tvHaveGoods = Utils.castView(view, R.id.tvHaveGoods, "field 'tvHaveGoods'", TextView.class);
        view7f080487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClicks'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view7f080497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });

        target.srLayoutSearch = Utils.findRequiredViewAsType(source, R.id.srLayoutSearch, "field 'srLayoutSearch'", SmartRefreshLayout.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
        target.llSearchNoData = Utils.findRequiredViewAsType(source, R.id.llSearchNoData, "field 'llSearchNoData'", LinearLayout.class);
        // The layout element behind tvCartNumber must be a QMUIRoundButton or a subclass of it, or
        // the type check throws.
        target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tvCartNumber, "field 'tvCartNumber'", QMUIRoundButton.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvGoCart, "field 'tvGoCart' and method 'onClicks'");
        target.tvGoCart = Utils.castView(view, R.id.tvGoCart, "field 'tvGoCart'", QMUIAlphaTextView.class);
        view7f080485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        // Reading into a local and clearing the field before anything else makes a second call see
        // null and throw.
        GoodsSearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the view hierarchy; code that reads these fields
        // after unbind gets null.
        target.btnBack = null;
        target.llSearch = null;
        target.etSearch = null;
        target.btnClear = null;
        target.tvSearch = null;
        target.llSearchOption = null;
        target.tvHaveGoods = null;
        target.tvPrice = null;
        target.srLayoutSearch = null;
        target.rvSearchResult = null;
        target.llSearchNoData = null;
        target.tvCartNumber = null;
        target.tvTotalMoney = null;
        target.tvGoCart = null;

        // Removing each listener breaks the view-to-activity link held by the anonymous listener,
        // and nulling the field drops this object's own reference to the view.
        view7f080059.setOnClickListener(null);
        view7f080059 = null;
        view7f08005d.setOnClickListener(null);
        view7f08005d = null;
        view7f08049d.setOnClickListener(null);
        view7f08049d = null;
        view7f080487.setOnClickListener(null);
        view7f080487 = null;
        view7f080497.setOnClickListener(null);
        view7f080497 = null;
        view7f080485.setOnClickListener(null);
        view7f080485 = null;
    }
}
