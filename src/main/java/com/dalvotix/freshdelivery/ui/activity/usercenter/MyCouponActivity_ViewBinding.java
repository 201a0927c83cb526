/*
 * Wires MyCouponActivity's eleven view fields to views found under a root view and routes clicks
 * on the history and take-coupon views to its onViewClicked. The two clickable views are also kept
 * here, so unbind can remove their listeners after nulling every field; calling unbind twice
 * throws.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.dalvotix.freshdelivery.R;

/**注释： 个人优惠券
 */

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    /**
     * These hold the two views that were given click listeners, so unbind can detach those
     * listeners.
     */
    private View view2131231327;
    private View view2131231328;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        // Uses the window's decor view as the search root, so every id must be found somewhere in
        // the window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        View view;
        target.ponCurrentStoreDes = Utils.findRequiredViewAsType(source, R.id.pon_current_store_des, "field 'ponCurrentStoreDes'", TextView.class);
        target.tvCurrentStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_current_store_num, "field 'tvCurrentStoreNum'", TextView.class);
        // Found as a plain View first, so the same instance can be cast for the field and also
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.qmll_history_coupon, "field 'qmllHistoryCoupon' and method 'onViewClicked'");
        target.qmllHistoryCoupon = Utils.castView(view, R.id.qmll_history_coupon, "field 'qmllHistoryCoupon'", QMUIAlphaLinearLayout.class);
        view2131231327 = view;
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself, so a
        // tap passes two filters: this one and the isFastClick check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
        target.ponTextDes = Utils.findRequiredViewAsType(source, R.id.pon_text_des, "field 'ponTextDes'", TextView.class);
        target.tvCanTakeNum = Utils.findRequiredViewAsType(source, R.id.tv_can_take_num, "field 'tvCanTakeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qmll_take_coupon, "field 'qmllTakeCoupon' and method 'onViewClicked'");
        target.qmllTakeCoupon = Utils.castView(view, R.id.qmll_take_coupon, "field 'qmllTakeCoupon'", QMUIAlphaButton.class);
        view2131231328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rcyviewCurrentUse = Utils.findRequiredViewAsType(source, R.id.rcyview_current_use, "field 'rcyviewCurrentUse'", RecyclerView.class);
        target.ponOtherStoreDes = Utils.findRequiredViewAsType(source, R.id.pon_other_store_des, "field 'ponOtherStoreDes'", TextView.class);
        target.tvOtherStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_other_store_num, "field 'tvOtherStoreNum'", TextView.class);
        target.rcyviewOtherUse = Utils.findRequiredViewAsType(source, R.id.rcyview_other_use, "field 'rcyviewOtherUse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponActivity target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ponCurrentStoreDes = null;
        target.tvCurrentStoreNum = null;
        target.qmllHistoryCoupon = null;
        target.rlMyOrder = null;
        target.ponTextDes = null;
        target.tvCanTakeNum = null;
        target.qmllTakeCoupon = null;
        target.rcyviewCurrentUse = null;
        target.ponOtherStoreDes = null;
        target.tvOtherStoreNum = null;
        target.rcyviewOtherUse = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131231327.setOnClickListener(null);
        view2131231327 = null;
        view2131231328.setOnClickListener(null);
        view2131231328 = null;
    }
}
