/*
 * Binds the order-detail activity's views and click handlers to a given root view, then undoes
 * both on request. The constructor looks up each required view by ID and stores it in a field of
 * the activity. For eight buttons it also attaches a debounced click listener and keeps the view
 * in a private field. Every one of those listeners calls the activity's single
 * onViewClicked(View), so the activity must tell the buttons apart by the view it receives.
 * unbind() clears the activity's fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

/**
 * Holds the activity while it is bound, plus one field for each clickable view, so that unbind()
 * can reach exactly the views it attached listeners to.
 */
public class OrderDetailActivity830_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value to detect that bindings
   * were already cleared.
   */
  private OrderDetailActivity830 target;

  /**
   * Each of these eight fields keeps one button whose listener must be removed later; they are set
   * in the constructor right after the matching button is found.
   */
  private View view2131230834;

  private View view2131230836;

  private View view2131230831;

  private View view2131230832;

  private View view2131230830;

  private View view2131230847;

  private View view2131230837;

  private View view2131230845;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set (for
   * example via setContentView) or the required lookups will fail.
   */
  @UiThread
  public OrderDetailActivity830_ViewBinding(OrderDetailActivity830 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller can pass any root view, such as an inflated layout; every ID below must exist under
   * source.
   */
  @UiThread
  public OrderDetailActivity830_ViewBinding(final OrderDetailActivity830 target, View source) {
    this.target = target;

    // Reused for each button, because the untyped view is needed both for the cast and for
    // attaching the listener.
    View view;
    // A required lookup: the description string is what ButterKnife puts in the exception it
    // throws when the ID is missing or the view has a different type.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'tvOrderStatus'", TextView.class);
    target.orderNumberTop = Utils.findRequiredViewAsType(source, R.id.order_number_top, "field 'orderNumberTop'", TextView.class);
    target.payCountDownTime = Utils.findRequiredViewAsType(source, R.id.pay_count_down_time, "field 'payCountDownTime'", TextView.class);
    target.layoutUnpaid = Utils.findRequiredViewAsType(source, R.id.layout_unpaid, "field 'layoutUnpaid'", LinearLayout.class);
    target.tvDescriptor = Utils.findRequiredViewAsType(source, R.id.tv_descriptor, "field 'tvDescriptor'", TextView.class);
    target.layoutRefundReturned = Utils.findRequiredViewAsType(source, R.id.layout_refund_returned, "field 'layoutRefundReturned'", LinearLayout.class);
    // Buttons are found untyped first, so the same view can be cast into the activity field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", QMUIRoundButton.class);
    // Stored before the listener is attached, so unbind() later detaches the listener from this
    // exact instance.
    view2131230834 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap on the
    // button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity switches on its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_deliveryman, "field 'btnContactDeliveryman' and method 'onViewClicked'");
    target.btnContactDeliveryman = Utils.castView(view, R.id.btn_contact_deliveryman, "field 'btnContactDeliveryman'", QMUIRoundButton.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_refund, "field 'btnApplyRefund' and method 'onViewClicked'");
    target.btnApplyRefund = Utils.castView(view, R.id.btn_apply_refund, "field 'btnApplyRefund'", QMUIRoundButton.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_sales, "field 'btnApplySales' and method 'onViewClicked'");
    target.btnApplySales = Utils.castView(view, R.id.btn_apply_sales, "field 'btnApplySales'", QMUIRoundButton.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again_buy, "field 'btnAgainBuy' and method 'onViewClicked'");
    target.btnAgainBuy = Utils.castView(view, R.id.btn_again_buy, "field 'btnAgainBuy'", QMUIRoundButton.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recall_chargeback, "field 'btnRecallChargeback' and method 'onViewClicked'");
    target.btnRecallChargeback = Utils.castView(view, R.id.btn_recall_chargeback, "field 'btnRecallChargeback'", QMUIRoundButton.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_store, "field 'btnContactStore' and method 'onViewClicked'");
    target.btnContactStore = Utils.castView(view, R.id.btn_contact_store, "field 'btnContactStore'", QMUIRoundButton.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button goes through the same steps as the buttons above.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    // Unlike the seven QMUIRoundButton buttons, this one is cast to QMUIAlphaButton, so the layout
    // must declare that type or the cast fails.
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", QMUIAlphaButton.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only display order data and get no listeners, so they need no private
    // field here.
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.sendFee = Utils.findRequiredViewAsType(source, R.id.send_fee, "field 'sendFee'", TextView.class);
    target.packingBag = Utils.findRequiredViewAsType(source, R.id.packing_bag, "field 'packingBag'", TextView.class);
    target.layoutPackingBagFee = Utils.findRequiredViewAsType(source, R.id.layout_packing_bag_fee, "field 'layoutPackingBagFee'", RelativeLayout.class);
    target.amountOfActivity = Utils.findRequiredViewAsType(source, R.id.amount_of_activity, "field 'amountOfActivity'", TextView.class);
    target.pointFee = Utils.findRequiredViewAsType(source, R.id.point_fee, "field 'pointFee'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
    target.invoiceStatus = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoiceStatus'", TextView.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    target.expectedTime = Utils.findRequiredViewAsType(source, R.id.expected_time, "field 'expectedTime'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.payMode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'payMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the activity's views are
    // released.
    OrderDetailActivity830 target = this.target;
    // A second call throws instead of silently doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 32 view fields set in the constructor so the activity no longer holds its
    // views; any later access to them yields null.
    target.tvOrderStatus = null;
    target.orderNumberTop = null;
    target.payCountDownTime = null;
    target.layoutUnpaid = null;
    target.tvDescriptor = null;
    target.layoutRefundReturned = null;
    target.btnCancelOrder = null;
    target.btnContactDeliveryman = null;
    target.btnApplyRefund = null;
    target.btnApplySales = null;
    target.btnAgainBuy = null;
    target.btnRecallChargeback = null;
    target.btnContactStore = null;
    target.btnPay = null;
    target.productCount = null;
    target.layoutProduct = null;
    target.orderPrice = null;
    target.sendFee = null;
    target.packingBag = null;
    target.layoutPackingBagFee = null;
    target.amountOfActivity = null;
    target.pointFee = null;
    target.tvCouponPrice = null;
    target.totalFee = null;
    target.invoiceStatus = null;
    target.layoutInvoice = null;
    target.expectedTime = null;
    target.namePhone = null;
    target.tvAddress = null;
    target.orderNumber = null;
    target.tvRemarks = null;
    target.payMode = null;

    // Each listener captured the activity, so removing it stops the views from keeping the unbound
    // activity reachable; the field is then nulled as well.
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
