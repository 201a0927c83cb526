/*
 * Looks up the order-confirmation screen's views by resource id, stores them in the activity's
 * fields, and sends clicks on six of them to the activity's single onViewClicked method. The
 * constructor does all of the lookups and listener wiring in one pass. unbind undoes it once by
 * nulling every field and detaching the six listeners. The activity must call unbind at most once,
 * and must not read those fields after calling it.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the bound activity plus the six clickable views it wired, so that unbind can find and
 * detach exactly those listeners without looking them up again.
 */
public class OrderComfirmActivity830_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private OrderComfirmActivity830 target;

  /**
   * Kept only so unbind can clear this view's click listener; the other five view fields below
   * serve the same purpose.
   */
  private View selectTimeView;

  private View layoutCouponView;

  private View imageRemarksView;

  private View scoreImageView;

  private View btnSubmitOrderView;

  private View invoiceStatusView;

  @UiThread
  public OrderComfirmActivity830_ViewBinding(OrderComfirmActivity830 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has an unexpected
   * class, and the quoted field name appears in the message. Binding therefore either completes
   * fully or fails at the first bad id, leaving earlier fields already assigned.
   */
  @UiThread
  public OrderComfirmActivity830_ViewBinding(final OrderComfirmActivity830 target, View source) {
    this.target = target;

    // Reused for each clickable view, so it holds the latest one only until the matching xxxView
    // field copies it.
    View view;
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.btnLabel = Utils.findRequiredViewAsType(source, R.id.btn_label, "field 'btnLabel'", QMUIRoundButton.class);
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.layoutSendAddress = Utils.findRequiredViewAsType(source, R.id.layout_send_address, "field 'layoutSendAddress'", RelativeLayout.class);
    target.timeType = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'timeType'", TextView.class);
    // Clickable views are fetched untyped first so the same View object can receive the listener.
    // Its typed field is then set with castView.
    view = Utils.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onViewClicked'");
    target.selectTime = Utils.castView(view, R.id.select_time, "field 'selectTime'", TextView.class);
    // Without this saved reference, unbind would have no way to clear the listener on this view.
    selectTimeView = view;
    // The debouncing listener drops a click that follows another too quickly, which guards against
    // one tap running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call this same method and pass the clicked view, so onViewClicked has
        // to branch on the view's id. Adding another clickable view means adding a case there.
        target.onViewClicked(clickedView);
      }
    });
    target.layoutSendTime = Utils.findRequiredViewAsType(source, R.id.layout_send_time, "field 'layoutSendTime'", RelativeLayout.class);
    target.couponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'couponCount'", TextView.class);
    target.noCoupon = Utils.findRequiredViewAsType(source, R.id.no_coupon, "field 'noCoupon'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.imA = Utils.findRequiredViewAsType(source, R.id.im_a, "field 'imA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headRemark = Utils.findRequiredViewAsType(source, R.id.head_remark, "field 'headRemark'", TextView.class);
    target.tvRemarksCount = Utils.findRequiredViewAsType(source, R.id.tv_remarks_count, "field 'tvRemarksCount'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The tag layout comes from a third-party flow-layout library; like every other field, the
    // lookup only binds the instance and does not configure it.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.image_remarks, "field 'imageRemarks' and method 'onViewClicked'");
    target.imageRemarks = Utils.castView(view, R.id.image_remarks, "field 'imageRemarks'", ImageView.class);
    imageRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.sendFee = Utils.findRequiredViewAsType(source, R.id.send_fee, "field 'sendFee'", TextView.class);
    target.packingBag = Utils.findRequiredViewAsType(source, R.id.packing_bag, "field 'packingBag'", TextView.class);
    target.layoutPackingBagFee = Utils.findRequiredViewAsType(source, R.id.layout_packing_bag_fee, "field 'layoutPackingBagFee'", RelativeLayout.class);
    target.amountOfActivity = Utils.findRequiredViewAsType(source, R.id.amount_of_activity, "field 'amountOfActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_image, "field 'scoreImage' and method 'onViewClicked'");
    target.scoreImage = Utils.castView(view, R.id.score_image, "field 'scoreImage'", ImageView.class);
    scoreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    target.submitFee = Utils.findRequiredViewAsType(source, R.id.submit_fee, "field 'submitFee'", TextView.class);
    // Bound with findRequiredView and no type check, so the field receives a plain View whatever
    // class the layout uses.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.shippingFee = Utils.findRequiredViewAsType(source, R.id.shipping_fee, "field 'shippingFee'", TextView.class);
    // The submit button takes the same route through onViewClicked as the others; debouncing
    // applies here too, so a fast double tap on submit fires the handler once.
    view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onViewClicked'");
    target.btnSubmitOrder = Utils.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'", QMUIButton.class);
    btnSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.invoice_status, "field 'invoiceStatus' and method 'onViewClicked'");
    target.invoiceStatus = Utils.castView(view, R.id.invoice_status, "field 'invoiceStatus'", TextView.class);
    invoiceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.layoutCouponPrice = Utils.findRequiredViewAsType(source, R.id.layout_coupon_price, "field 'layoutCouponPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared below, before the activity's fields are
    // nulled.
    OrderComfirmActivity830 target = this.target;
    // A second unbind call finds this field already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding object no longer references the activity, even if a later step
    // throws.
    this.target = null;

    // After this block every bound field on the activity is null, so any activity code that still
    // runs, such as a late callback, must check for null before using a view.
    target.tvSend = null;
    target.btnLabel = null;
    target.layoutLabel = null;
    target.tvAddressDetail = null;
    target.userName = null;
    target.userPhone = null;
    target.layoutSendAddress = null;
    target.timeType = null;
    target.selectTime = null;
    target.layoutSendTime = null;
    target.couponCount = null;
    target.noCoupon = null;
    target.tvCoupon = null;
    target.imA = null;
    target.layoutCoupon = null;
    target.headRemark = null;
    target.tvRemarksCount = null;
    target.etRemark = null;
    target.flowlayout = null;
    target.imageRemarks = null;
    target.productCount = null;
    target.layoutProduct = null;
    target.orderPrice = null;
    target.sendFee = null;
    target.packingBag = null;
    target.layoutPackingBagFee = null;
    target.amountOfActivity = null;
    target.scoreImage = null;
    target.tvScore = null;
    target.score = null;
    target.totalFee = null;
    target.layoutInvoice = null;
    target.submitFee = null;
    target.line = null;
    target.shippingFee = null;
    target.btnSubmitOrder = null;
    target.layoutBottom = null;
    target.invoiceStatus = null;
    target.tvCouponPrice = null;
    target.layoutCouponPrice = null;

    // Each anonymous listener captured the activity through the final target parameter. Detaching
    // the listeners stops these views from keeping the activity reachable after unbind.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    imageRemarksView.setOnClickListener(null);
    imageRemarksView = null;
    scoreImageView.setOnClickListener(null);
    scoreImageView = null;
    btnSubmitOrderView.setOnClickListener(null);
    btnSubmitOrderView = null;
    invoiceStatusView.setOnClickListener(null);
    // With all six references cleared, this object holds nothing and cannot be reused; a new
    // binding needs a new instance.
    invoiceStatusView = null;
  }
}
