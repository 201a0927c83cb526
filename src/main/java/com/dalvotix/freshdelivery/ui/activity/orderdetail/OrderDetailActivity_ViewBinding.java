/*
 * Connects the views of the order detail layout to fields of OrderDetailActivity and sends clicks
 * on ten of them to the activity's single onViewClicked method. Construction looks up each view by
 * resource id under a root view, casts it to the field's type, and installs a debouncing click
 * listener where a handler is bound. Each clickable view is also kept in a field of this class.
 * The instance owns these bindings until unbind is called, which may happen only once: it nulls
 * every view field on the activity and detaches the listeners, and a second call throws.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

/**
 * Holds the activity only between construction and unbind. The ten View fields below exist so that
 * unbind can remove the listeners this class attached.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Same object as target.btnGoEvaluate, but held here as a View. unbind nulls the activity field
   * before removing the listener, so it needs this separate reference.
   */
  private View goEvaluateView;

  private View contactDeliverymanView;

  private View applySalesView;

  private View applyRefundView;

  private View contactStoreView;

  private View againBuyView;

  private View payView;

  private View cancelOrderView;

  private View recallChargebackView;

  private View layoutInvoiceView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped view long enough to attach the listener
    // and to store it in this class's field for unbind.
    View view;
    target.topOrderStatus = Utils.findRequiredViewAsType(source, R.id.top_order_status, "field 'topOrderStatus'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    // top is looked up without a type, so any View class in the layout satisfies it.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.codeIcon = Utils.findRequiredViewAsType(source, R.id.code_icon, "field 'codeIcon'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    target.iconLocation = Utils.findRequiredViewAsType(source, R.id.icon_location, "field 'iconLocation'", ImageView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.menuArrowRight = Utils.findRequiredViewAsType(source, R.id.menu_arrow_right, "field 'menuArrowRight'", ImageView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIcon'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.orderDeliveryMode = Utils.findRequiredViewAsType(source, R.id.order_delivery_mode, "field 'orderDeliveryMode'", TextView.class);
    target.estimatedTime = Utils.findRequiredViewAsType(source, R.id.estimated_time, "field 'estimatedTime'", TextView.class);
    target.layoutEstimatedTime = Utils.findRequiredViewAsType(source, R.id.layout_estimated_time, "field 'layoutEstimatedTime'", RelativeLayout.class);
    target.layoutGoodsShow = Utils.findRequiredViewAsType(source, R.id.layout_goods_show, "field 'layoutGoodsShow'", LinearLayout.class);
    target.layoutGoodsHide = Utils.findRequiredViewAsType(source, R.id.layout_goods_hide, "field 'layoutGoodsHide'", LinearLayout.class);
    target.totalGoods = Utils.findRequiredViewAsType(source, R.id.total_goods, "field 'totalGoods'", TextView.class);
    target.imgFlexArrow = Utils.findRequiredViewAsType(source, R.id.img_flex_arrow, "field 'imgFlexArrow'", ImageView.class);
    target.btnFlex = Utils.findRequiredViewAsType(source, R.id.btn_flex, "field 'btnFlex'", LinearLayout.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", RelativeLayout.class);
    target.payMode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'payMode'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.goodsTogether = Utils.findRequiredViewAsType(source, R.id.goods_together, "field 'goodsTogether'", TextView.class);
    target.deliveryFee = Utils.findRequiredViewAsType(source, R.id.delivery_fee, "field 'deliveryFee'", TextView.class);
    target.packingFee = Utils.findRequiredViewAsType(source, R.id.packing_fee, "field 'packingFee'", TextView.class);
    target.activitiesYh = Utils.findRequiredViewAsType(source, R.id.activities_yh, "field 'activitiesYh'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.sumFee = Utils.findRequiredViewAsType(source, R.id.sum_fee, "field 'sumFee'", TextView.class);
    target.layoutFeeList = Utils.findRequiredViewAsType(source, R.id.layout_fee_list, "field 'layoutFeeList'", LinearLayout.class);
    target.remarkHead = Utils.findRequiredViewAsType(source, R.id.remark_head, "field 'remarkHead'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layoutRemark'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing btn_go_evaluate reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_go_evaluate, "field 'btnGoEvaluate' and method 'onViewClicked'");
    target.btnGoEvaluate = Utils.castView(view, R.id.btn_go_evaluate, "field 'btnGoEvaluate'", QMUIRoundButton.class);
    goEvaluateView = view;
    // Every clickable view shares this one handler, so the activity must tell them apart by the
    // clicked view, for example by its id. The debouncing base class drops a click that comes
    // before clicks are re-enabled after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter captured by this listener. The listener
        // therefore keeps the activity reachable until unbind removes it from the view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_deliveryman, "field 'btnContactDeliveryman' and method 'onViewClicked'");
    target.btnContactDeliveryman = Utils.castView(view, R.id.btn_contact_deliveryman, "field 'btnContactDeliveryman'", QMUIRoundButton.class);
    contactDeliverymanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_sales, "field 'btnApplySales' and method 'onViewClicked'");
    target.btnApplySales = Utils.castView(view, R.id.btn_apply_sales, "field 'btnApplySales'", QMUIRoundButton.class);
    applySalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_refund, "field 'btnApplyRefund' and method 'onViewClicked'");
    target.btnApplyRefund = Utils.castView(view, R.id.btn_apply_refund, "field 'btnApplyRefund'", QMUIRoundButton.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_store, "field 'btnContactStore' and method 'onViewClicked'");
    target.btnContactStore = Utils.castView(view, R.id.btn_contact_store, "field 'btnContactStore'", QMUIRoundButton.class);
    contactStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again_buy, "field 'btnAgainBuy' and method 'onViewClicked'");
    target.btnAgainBuy = Utils.castView(view, R.id.btn_again_buy, "field 'btnAgainBuy'", QMUIRoundButton.class);
    againBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Containers without handlers are bound by type only, so they have no entry in unbind's
    // listener cleanup.
    target.layoutBottomStatus = Utils.findRequiredViewAsType(source, R.id.layout_bottom_status, "field 'layoutBottomStatus'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    // Unlike the other buttons, btnPay is a QMUIAlphaButton. Changing its class in the layout
    // requires changing this type and the activity's field to match.
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", QMUIAlphaButton.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", QMUIRoundButton.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The unpaid bottom bar and the other containers here are only looked up, so showing or hiding
    // them is left to the activity.
    target.layoutBottomUnpaid = Utils.findRequiredViewAsType(source, R.id.layout_bottom_unpaid, "field 'layoutBottomUnpaid'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    target.orderNumberGoods = Utils.findRequiredViewAsType(source, R.id.order_number_goods, "field 'orderNumberGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recall_chargeback, "field 'btnRecallChargeback' and method 'onViewClicked'");
    target.btnRecallChargeback = Utils.castView(view, R.id.btn_recall_chargeback, "field 'btnRecallChargeback'", QMUIRoundButton.class);
    recallChargebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refundExplain = Utils.findRequiredViewAsType(source, R.id.refund_explain, "field 'refundExplain'", TextView.class);
    // The id scrollView uses camel case, unlike the other ids, so it must be matched exactly in
    // the layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.invoiceHead = Utils.findRequiredViewAsType(source, R.id.invoice_head, "field 'invoiceHead'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    // layoutInvoice is a RelativeLayout row, not a button, but it is made clickable the same way
    // and feeds the same handler.
    view = Utils.findRequiredView(source, R.id.layout_invoice, "field 'layoutInvoice' and method 'onViewClicked'");
    target.layoutInvoice = Utils.castView(view, R.id.layout_invoice, "field 'layoutInvoice'", RelativeLayout.class);
    layoutInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the instance field be cleared first while the activity's view fields are
    // still reached through it.
    OrderDetailActivity target = this.target;
    // Guards against a second call. The first call sets target to null, so calling unbind twice
    // throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the view tree. Activity code
    // that reads them after unbind gets null.
    target.topOrderStatus = null;
    target.orderNumber = null;
    target.top = null;
    target.codeIcon = null;
    target.tvCode = null;
    target.layoutCode = null;
    target.iconLocation = null;
    target.addressDetail = null;
    target.tvContent = null;
    target.menuArrowRight = null;
    target.layoutAddress = null;
    target.shopIcon = null;
    target.tvShop = null;
    target.orderDeliveryMode = null;
    target.estimatedTime = null;
    target.layoutEstimatedTime = null;
    target.layoutGoodsShow = null;
    target.layoutGoodsHide = null;
    target.totalGoods = null;
    target.imgFlexArrow = null;
    target.btnFlex = null;
    target.layoutGoods = null;
    target.payMode = null;
    target.orderTime = null;
    target.goodsTogether = null;
    target.deliveryFee = null;
    target.packingFee = null;
    target.activitiesYh = null;
    target.tvPoint = null;
    target.tvCoupon = null;
    target.sumFee = null;
    target.layoutFeeList = null;
    target.remarkHead = null;
    target.tvRemark = null;
    target.layoutRemark = null;
    target.btnGoEvaluate = null;
    target.btnContactDeliveryman = null;
    target.btnApplySales = null;
    target.btnApplyRefund = null;
    target.btnContactStore = null;
    target.btnAgainBuy = null;
    target.layoutBottomStatus = null;
    target.tvCountDown = null;
    target.btnPay = null;
    target.btnCancelOrder = null;
    target.layoutBottomUnpaid = null;
    target.layoutBottom = null;
    target.layoutRefund = null;
    target.orderNumberGoods = null;
    target.btnRecallChargeback = null;
    target.refundExplain = null;
    target.scrollView = null;
    target.invoiceHead = null;
    target.tvInvoice = null;
    target.layoutInvoice = null;

    // Listeners are removed through this class's own references because the activity's fields are
    // already null. Removing them also drops the activity captured by each listener. These fields
    // are used without null checks, relying on the constructor having set each of them.
    goEvaluateView.setOnClickListener(null);
    goEvaluateView = null;
    contactDeliverymanView.setOnClickListener(null);
    contactDeliverymanView = null;
    applySalesView.setOnClickListener(null);
    applySalesView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    contactStoreView.setOnClickListener(null);
    contactStoreView = null;
    againBuyView.setOnClickListener(null);
    againBuyView = null;
    payView.setOnClickListener(null);
    payView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    recallChargebackView.setOnClickListener(null);
    recallChargebackView = null;
    layoutInvoiceView.setOnClickListener(null);
    layoutInvoiceView = null;
  }
}
