/*
 * Connects a UserFragment to the views of its inflated layout. The constructor looks up each view
 * by resource id inside the given source view and stores it in a field of the fragment. For 17 of
 * those views it also installs a debounced click listener that forwards to the fragment's single
 * onViewClicked handler. Those click-bound views are kept in this object's own fields so that
 * unbind can later detach their listeners. unbind nulls the fragment's view fields and those
 * listeners, and it can succeed only once per instance, after the constructor has completed.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaRelativeLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvotix.freshdelivery.R;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when its
 * view is torn down. That call releases every reference this class placed on the fragment and on
 * its views.
 */
public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. It is set to null by unbind, so its nullness is the
     * only record of whether the bindings are still live.
     */
    private UserFragment target;

    /**
     * Each of these fields keeps one view that received a click listener. unbind needs them
     * because it nulls the fragment's fields before removing listeners, and one of these views has
     * no fragment field at all.
     */
    private View view2131231249;
    private View view2131231411;
    private View view2131231410;
    private View view2131231412;
    private View view2131231387;
    private View view2131231385;
    private View view2131230844;
    private View view2131231398;
    private View view2131231399;
    private View view2131231400;
    private View view2131231401;
    private View view2131231404;
    private View view2131231109;
    private View view2131231110;
    private View view2131231403;
    private View view2131231096;
    private View view2131231388;

    /**
     * Must run on the main thread, since it reads and changes views. Every lookup is required: a
     * layout that lacks any listed id, or holds the wrong view type, aborts construction with an
     * exception whose message uses the quoted description. Fields assigned before the failure stay
     * set on the fragment.
     */
    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        // Stored first so that unbind can reach the fragment; the anonymous listeners below
        // capture the constructor parameter directly instead.
        this.target = target;

        // Reused scratch variable. Each click-bound view is fetched untyped first, so the same
        // instance can be cast into the fragment field, remembered here and given a listener.
        View view;
        target.imgHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head_icon, "field 'imgHeadIcon'", QMUIRadiusImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        // The description names both the field and the method because this single lookup serves
        // both; it only appears in a failure message.
        view = Utils.findRequiredView(source, R.id.member_block, "field 'memberBlock' and method 'onViewClicked'");
        // castView checks the view already found against the declared class rather than searching
        // again, so a type mismatch fails here even though the id exists.
        target.memberBlock = Utils.castView(view, R.id.member_block, "field 'memberBlock'", QMUIAlphaLinearLayout.class);
        view2131231249 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after an accepted
        // one, so a double tap on this block reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view routes to this same handler, so the fragment has to tell the
                // views apart by the View passed in, for example by its id.
                target.onViewClicked(v);
            }
        });
        // svg views are bound as plain View with no cast, so any view type placed under this id in
        // the layout is accepted.
        target.svgWaitPay = Utils.findRequiredView(source, R.id.svg_wait_pay, "field 'svgWaitPay'");
        // Lookup-only fields like this one get no listener and no field in this class, so unbind
        // clears them only through the fragment.
        target.badgeWaitPay = Utils.findRequiredViewAsType(source, R.id.badge_wait_pay, "field 'badgeWaitPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'rlWaitPay' and method 'onViewClicked'");
        target.rlWaitPay = Utils.castView(view, R.id.rl_wait_pay, "field 'rlWaitPay'", QMUIAlphaRelativeLayout.class);
        view2131231411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svgWaitDelivery = Utils.findRequiredView(source, R.id.svg_wait_delivery, "field 'svgWaitDelivery'");
        target.badgeWaitDelivery = Utils.findRequiredViewAsType(source, R.id.badge_wait_delivery, "field 'badgeWaitDelivery'", TextView.class);
        target.badgeWaitReceive = Utils.findRequiredViewAsType(source, R.id.badge_wait_receive, "field 'badgeWaitReceive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wait_delivery, "field 'rlWaitDelivery' and method 'onViewClicked'");
        target.rlWaitDelivery = Utils.castView(view, R.id.rl_wait_delivery, "field 'rlWaitDelivery'", QMUIAlphaRelativeLayout.class);
        view2131231410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svgWaitReceive = Utils.findRequiredView(source, R.id.svg_wait_receive, "field 'svgWaitReceive'");
        view = Utils.findRequiredView(source, R.id.rl_wait_receive, "field 'rlWaitReceive' and method 'onViewClicked'");
        target.rlWaitReceive = Utils.castView(view, R.id.rl_wait_receive, "field 'rlWaitReceive'", QMUIAlphaRelativeLayout.class);
        view2131231412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svgAfterService = Utils.findRequiredView(source, R.id.svg_after_service, "field 'svgAfterService'");
        view = Utils.findRequiredView(source, R.id.rl_after_service, "field 'rlAfterService' and method 'onViewClicked'");
        target.rlAfterService = Utils.castView(view, R.id.rl_after_service, "field 'rlAfterService'", QMUIAlphaRelativeLayout.class);
        view2131231387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address_manage, "field 'rlAddressManage' and method 'onViewClicked'");
        target.rlAddressManage = Utils.castView(view, R.id.rl_address_manage, "field 'rlAddressManage'", QMUIAlphaRelativeLayout.class);
        view2131231385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcyGoodsList = Utils.findRequiredViewAsType(source, R.id.rcy_goods_list, "field 'rcyGoodsList'", RecyclerView.class);
        target.imgHeadIconDefault = Utils.findRequiredViewAsType(source, R.id.img_head_icon_default, "field 'imgHeadIconDefault'", QMUIRadiusImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", QMUIAlphaButton.class);
        view2131230844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both login-state containers are only located here; this class sets no visibility on
        // either of them.
        target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
        target.rlHaveLogin = Utils.findRequiredViewAsType(source, R.id.rl_have_login, "field 'rlHaveLogin'", RelativeLayout.class);
        target.llFavoriteCon = Utils.findRequiredViewAsType(source, R.id.ll_favorite_con, "field 'llFavoriteCon'", LinearLayout.class);
        target.seatView = Utils.findRequiredView(source, R.id.seat_view, "field 'seatView'");
        target.llOrderCon = Utils.findRequiredViewAsType(source, R.id.ll_order_con, "field 'llOrderCon'", QMUILinearLayout.class);
        target.guessYouLike = Utils.findRequiredViewAsType(source, R.id.guess_you_like, "field 'guessYouLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_collection, "field 'rlCollection' and method 'onViewClicked'");
        target.rlCollection = Utils.castView(view, R.id.rl_my_collection, "field 'rlCollection'", QMUIAlphaRelativeLayout.class);
        view2131231398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rl_my_coupon, "field 'rlCoupon'", QMUIAlphaRelativeLayout.class);
        view2131231399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_cs, "field 'rlCustomerService' and method 'onViewClicked'");
        target.rlCustomerService = Utils.castView(view, R.id.rl_my_cs, "field 'rlCustomerService'", QMUIAlphaRelativeLayout.class);
        view2131231400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_help, "field 'rlHelpFeedBack' and method 'onViewClicked'");
        target.rlHelpFeedBack = Utils.castView(view, R.id.rl_my_help, "field 'rlHelpFeedBack'", QMUIAlphaRelativeLayout.class);
        view2131231401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_myscore, "field 'rlScore' and method 'onViewClicked'");
        target.rlScore = Utils.castView(view, R.id.rl_myscore, "field 'rlScore'", QMUIAlphaRelativeLayout.class);
        view2131231404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_my_message, "field 'imgMyMessage' and method 'onViewClicked'");
        target.imgMyMessage = Utils.castView(view, R.id.img_my_message, "field 'imgMyMessage'", QMUIAlphaImageButton.class);
        view2131231109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_my_setting, "field 'imgMySetting' and method 'onViewClicked'");
        target.imgMySetting = Utils.castView(view, R.id.img_my_setting, "field 'imgMySetting'", QMUIAlphaImageButton.class);
        view2131231110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.img_msg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_ticket, "field 'rlTicket' and method 'onViewClicked'");
        target.rlTicket = Utils.castView(view, R.id.rl_my_ticket, "field 'rlTicket'", QMUIAlphaRelativeLayout.class);
        view2131231403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_qrcode, "field 'imgBtnQrcode' and method 'onViewClicked'");
        target.imgBtnQrcode = Utils.castView(view, R.id.img_btn_qrcode, "field 'imgBtnQrcode'", QMUIAlphaImageButton.class);
        view2131231096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_all is bound for its click alone. The fragment receives no field for it, so
        // view2131231388 is the only reference that lets unbind remove its listener, and rl_all is
        // absent from the field-clearing list in unbind.
        view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local because the field is cleared next, and the nulling below writes
        // through this local.
        UserFragment target = this.target;
        // A second call finds target already null and throws instead of doing nothing, so owners
        // must call unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any view is released, so if a later step threw, the instance would still
        // count as unbound.
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment object itself lives on. Fragment code that reads these fields after unbind sees
        // null.
        target.imgHeadIcon = null;
        target.tvUserName = null;
        target.tvTel = null;
        target.memberBlock = null;
        target.svgWaitPay = null;
        target.badgeWaitPay = null;
        target.rlWaitPay = null;
        target.svgWaitDelivery = null;
        target.badgeWaitDelivery = null;
        target.badgeWaitReceive = null;
        target.rlWaitDelivery = null;
        target.svgWaitReceive = null;
        target.rlWaitReceive = null;
        target.svgAfterService = null;
        target.rlAfterService = null;
        target.rlAddressManage = null;
        target.rcyGoodsList = null;
        target.imgHeadIconDefault = null;
        target.btnLogin = null;
        target.rlNoLogin = null;
        target.rlHaveLogin = null;
        target.llFavoriteCon = null;
        target.seatView = null;
        target.llOrderCon = null;
        target.guessYouLike = null;
        target.rlCollection = null;
        target.rlCoupon = null;
        target.rlCustomerService = null;
        target.rlHelpFeedBack = null;
        target.rlScore = null;
        target.imgMyMessage = null;
        target.imgMySetting = null;
        target.img_msg = null;
        target.rlTicket = null;
        target.tvScore = null;
        target.tvCoupon = null;
        target.imgBtnQrcode = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures the fragment; the field is then nulled so this object drops the view too. These
        // steps rely on the constructor having finished, because a field left null would throw
        // NullPointerException here.
        view2131231249.setOnClickListener(null);
        view2131231249 = null;
        view2131231411.setOnClickListener(null);
        view2131231411 = null;
        view2131231410.setOnClickListener(null);
        view2131231410 = null;
        view2131231412.setOnClickListener(null);
        view2131231412 = null;
        view2131231387.setOnClickListener(null);
        view2131231387 = null;
        view2131231385.setOnClickListener(null);
        view2131231385 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
        view2131231398.setOnClickListener(null);
        view2131231398 = null;
        view2131231399.setOnClickListener(null);
        view2131231399 = null;
        view2131231400.setOnClickListener(null);
        view2131231400 = null;
        view2131231401.setOnClickListener(null);
        view2131231401 = null;
        view2131231404.setOnClickListener(null);
        view2131231404 = null;
        view2131231109.setOnClickListener(null);
        view2131231109 = null;
        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231403.setOnClickListener(null);
        view2131231403 = null;
        view2131231096.setOnClickListener(null);
        view2131231096 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
    }
}
