/*
 * Connects the order-confirmation screen's layout to the fields of an OrderComfirmActivity and
 * routes clicks back to it. The two-argument constructor looks up each view by resource ID under a
 * source view and stores it in the matching activity field. For ten of those views it also
 * installs a debouncing click listener that calls the activity's single onViewClicked method with
 * the clicked view. Those ten views are also kept in this object's own fields so unbind can detach
 * their listeners later. unbind may run only once: it clears every activity field and listener,
 * and a second call throws.
 */
package com.dalvotix.freshdelivery.ui.activity.ordercomfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.TrapezoidButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderComfirmActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind
     * call is detected.
     */
    private OrderComfirmActivity target;

    /**
     * Separate references to each clickable view. unbind nulls the activity's fields first, so it
     * needs these to still reach the views and remove their click listeners.
     */
    private View layoutSendAddressView;
    private View topView;
    private View toShoppingCartView;
    private View selectTimeView;
    private View layoutSelectCouponView;
    private View btnSubmitOrderView;
    private View couponImageView;
    private View scoreImageView;
    private View packingBagImageView;
    private View imageRemarksView;

    /**
     * Uses the activity's decor view as the search root, so this must run after the activity's
     * layout is in place; otherwise the required lookups fail.
     */
    @UiThread
    public OrderComfirmActivity_ViewBinding(OrderComfirmActivity target) {
        // The decor view is the root of the whole window, so views from any part of the activity's
        // content can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does the lookups one field at a time in a fixed order. The first missing ID or wrong widget
     * type throws, leaving earlier fields assigned and later ones untouched.
     */
    @UiThread
    public OrderComfirmActivity_ViewBinding(final OrderComfirmActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, between the untyped lookup and the
        // cast.
        View view;
        // findRequiredViewAsType finds and casts in one step. The quoted text is used only in the
        // error message when the view is missing or has the wrong type.
        target.btnLabel = Utils.findRequiredViewAsType(source, R.id.btn_label, "field 'btnLabel'", QMUIRoundButton.class);
        target.tvAddressProvinces = Utils.findRequiredViewAsType(source, R.id.tv_address_provinces, "field 'tvAddressProvinces'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.addressArrow = Utils.findRequiredViewAsType(source, R.id.address_arrow, "field 'addressArrow'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        // Clickable views take two steps. First comes an untyped lookup whose description names
        // both the field and the handler. Then castView converts it to the field's type, so the
        // same View both fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.layout_send_address, "field 'layoutSendAddress' and method 'onViewClicked'");
        target.layoutSendAddress = Utils.castView(view, R.id.layout_send_address, "field 'layoutSendAddress'", RelativeLayout.class);
        // Remembered here for unbind, which must detach the listener even after
        // target.layoutSendAddress has been cleared.
        layoutSendAddressView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-arms on the main
        // thread, so a fast double tap reaches onViewClicked once. The handler gets the clicked
        // view and has to tell the ten sources apart by their IDs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pickAddressProvinces = Utils.findRequiredViewAsType(source, R.id.pick_address_provinces, "field 'pickAddressProvinces'", TextView.class);
        target.pickAddressDetail = Utils.findRequiredViewAsType(source, R.id.pick_address_detail, "field 'pickAddressDetail'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.layoutPickAddress = Utils.findRequiredViewAsType(source, R.id.layout_pick_address, "field 'layoutPickAddress'", RelativeLayout.class);
        // No castView here because target.top is a plain View; the found view is stored as is.
        view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
        target.top = view;
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutProducts = Utils.findRequiredViewAsType(source, R.id.layout_products, "field 'layoutProducts'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.to_shopping_cart, "field 'toShoppingCart' and method 'onViewClicked'");
        target.toShoppingCart = Utils.castView(view, R.id.to_shopping_cart, "field 'toShoppingCart'", TextView.class);
        toShoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutMoreProduct = Utils.findRequiredViewAsType(source, R.id.layout_more_product, "field 'layoutMoreProduct'", RelativeLayout.class);
        target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productWeight = Utils.findRequiredViewAsType(source, R.id.product_weight, "field 'productWeight'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
        target.layoutSingleProduct = Utils.findRequiredViewAsType(source, R.id.layout_single_product, "field 'layoutSingleProduct'", RelativeLayout.class);
        target.timeType = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'timeType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onViewClicked'");
        target.selectTime = Utils.castView(view, R.id.select_time, "field 'selectTime'", TextView.class);
        selectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        target.discountsPrice = Utils.findRequiredViewAsType(source, R.id.discounts_price, "field 'discountsPrice'", TextView.class);
        target.sendFee = Utils.findRequiredViewAsType(source, R.id.send_fee, "field 'sendFee'", TextView.class);
        target.packingBag = Utils.findRequiredViewAsType(source, R.id.packing_bag, "field 'packingBag'", TextView.class);
        target.amountOfActivity = Utils.findRequiredViewAsType(source, R.id.amount_of_activity, "field 'amountOfActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_select_coupon, "field 'layoutSelectCoupon' and method 'onViewClicked'");
        target.layoutSelectCoupon = Utils.castView(view, R.id.layout_select_coupon, "field 'layoutSelectCoupon'", LinearLayout.class);
        layoutSelectCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
        target.layoutNoCoupon = Utils.findRequiredViewAsType(source, R.id.layout_no_coupon, "field 'layoutNoCoupon'", RelativeLayout.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.packingBagFee = Utils.findRequiredViewAsType(source, R.id.packing_bag_fee, "field 'packingBagFee'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        // Also bound as a plain View, so no widget type is checked for this ID.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.shippingFee = Utils.findRequiredViewAsType(source, R.id.shipping_fee, "field 'shippingFee'", TextView.class);
        // Same two-step pattern; the cast to QMUIButton throws if the widget at this ID in the
        // layout is of another class.
        view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onViewClicked'");
        target.btnSubmitOrder = Utils.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'", QMUIButton.class);
        btnSubmitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
        target.layoutPackingBag = Utils.findRequiredViewAsType(source, R.id.layout_packing_bag, "field 'layoutPackingBag'", RelativeLayout.class);
        target.layoutPackingBagFee = Utils.findRequiredViewAsType(source, R.id.layout_packing_bag_fee, "field 'layoutPackingBagFee'", RelativeLayout.class);
        // Widget from the app's own widget package; the lookup fails unless the layout uses this
        // class or a subclass at this ID.
        target.trapezoidbutton = Utils.findRequiredViewAsType(source, R.id.trapezoidbutton, "field 'trapezoidbutton'", TrapezoidButton.class);
        target.tvPleaseChoose = Utils.findRequiredViewAsType(source, R.id.tv_please_choose, "field 'tvPleaseChoose'", TextView.class);
        target.btnCouponFee = Utils.findRequiredViewAsType(source, R.id.btn_coupon_fee, "field 'btnCouponFee'", QMUIRoundButton.class);
        view = Utils.findRequiredView(source, R.id.coupon_image, "field 'couponImage' and method 'onViewClicked'");
        target.couponImage = Utils.castView(view, R.id.coupon_image, "field 'couponImage'", ImageView.class);
        couponImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_image, "field 'scoreImage' and method 'onViewClicked'");
        target.scoreImage = Utils.castView(view, R.id.score_image, "field 'scoreImage'", ImageView.class);
        scoreImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.packing_bag_image, "field 'packingBagImage' and method 'onViewClicked'");
        target.packingBagImage = Utils.castView(view, R.id.packing_bag_image, "field 'packingBagImage'", ImageView.class);
        packingBagImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPackingBag = Utils.findRequiredViewAsType(source, R.id.tv_packing_bag, "field 'tvPackingBag'", TextView.class);
        target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
        target.headRemark = Utils.findRequiredViewAsType(source, R.id.head_remark, "field 'headRemark'", TextView.class);
        target.tvRemarksCount = Utils.findRequiredViewAsType(source, R.id.tv_remarks_count, "field 'tvRemarksCount'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // Like the other fields, the tag flow layout is only found and typed here; no adapter or
        // listener is attached to it.
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        // Last of the ten clickable views; after it the constructor returns with every field and
        // listener set.
        view = Utils.findRequiredView(source, R.id.image_remarks, "field 'imageRemarks' and method 'onViewClicked'");
        target.imageRemarks = Utils.castView(view, R.id.image_remarks, "field 'imageRemarks'", ImageView.class);
        imageRemarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local first, so the field can be nulled before the activity's
        // fields are cleared.
        OrderComfirmActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity no longer holds these views;
        // code in the activity that reads them afterwards sees null.
        target.btnLabel = null;
        target.tvAddressProvinces = null;
        target.tvAddressDetail = null;
        target.addressArrow = null;
        target.userName = null;
        target.userPhone = null;
        target.layoutSendAddress = null;
        target.pickAddressProvinces = null;
        target.pickAddressDetail = null;
        target.tvShop = null;
        target.layoutPickAddress = null;
        target.top = null;
        target.layoutProducts = null;
        target.toShoppingCart = null;
        target.layoutMoreProduct = null;
        target.productIcon = null;
        target.productName = null;
        target.productWeight = null;
        target.productPrice = null;
        target.productCount = null;
        target.layoutSingleProduct = null;
        target.timeType = null;
        target.selectTime = null;
        target.orderPrice = null;
        target.discountsPrice = null;
        target.sendFee = null;
        target.packingBag = null;
        target.amountOfActivity = null;
        target.layoutSelectCoupon = null;
        target.layoutCoupon = null;
        target.layoutNoCoupon = null;
        target.score = null;
        target.packingBagFee = null;
        target.totalPrice = null;
        target.line = null;
        target.shippingFee = null;
        target.btnSubmitOrder = null;
        target.layoutBottom = null;
        target.layoutPackingBag = null;
        target.layoutPackingBagFee = null;
        target.trapezoidbutton = null;
        target.tvPleaseChoose = null;
        target.btnCouponFee = null;
        target.couponImage = null;
        target.scoreImage = null;
        target.tvScore = null;
        target.packingBagImage = null;
        target.tvPackingBag = null;
        target.layoutLabel = null;
        target.headRemark = null;
        target.tvRemarksCount = null;
        target.etRemark = null;
        target.flowlayout = null;
        target.imageRemarks = null;

        // Detaches each listener before dropping the reference. The anonymous listeners capture
        // target, so a view that outlives the activity would otherwise keep the activity
        // reachable.
        layoutSendAddressView.setOnClickListener(null);
        layoutSendAddressView = null;
        topView.setOnClickListener(null);
        topView = null;
        toShoppingCartView.setOnClickListener(null);
        toShoppingCartView = null;
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
        layoutSelectCouponView.setOnClickListener(null);
        layoutSelectCouponView = null;
        btnSubmitOrderView.setOnClickListener(null);
        btnSubmitOrderView = null;
        couponImageView.setOnClickListener(null);
        couponImageView = null;
        scoreImageView.setOnClickListener(null);
        scoreImageView = null;
        packingBagImageView.setOnClickListener(null);
        packingBagImageView = null;
        // Last view handled; after this the binding holds no views and no activity.
        imageRemarksView.setOnClickListener(null);
        imageRemarksView = null;
    }
}
