/*
 * Shows one order or one after-sale record, fetched by the number passed in the launching intent.
 * initData chooses the request: an order number wins, otherwise the after-sale number is used. The
 * matching callback stores the response in orderDetailBean, sets orderType and the title, and then
 * fills status, goods rows, fees, address and remarks from that bean. orderType is the shared
 * switch that picks which count, number and total each section shows, so the callbacks set it
 * before calling the section methods. initView gives the action buttons press feedback.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.response.orderdetail.OrderDetailBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.util.TimeUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.List;

public class OrderDetailActivity830 extends BaseAppActivity {
    @BindView(R.id.order_status)
    TextView tvOrderStatus;
    @BindView(R.id.pay_count_down_time)
    TextView payCountDownTime;
    @BindView(R.id.layout_unpaid)
    LinearLayout layoutUnpaid;
    @BindView(R.id.expected_time)
    TextView expectedTime;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.send_fee)
    TextView sendFee;
    @BindView(R.id.packing_bag)
    TextView packingBag;
    @BindView(R.id.layout_packing_bag_fee)
    RelativeLayout layoutPackingBagFee;
    @BindView(R.id.amount_of_activity)
    TextView amountOfActivity;
    @BindView(R.id.point_fee)
    TextView pointFee;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.total_fee)
    TextView totalFee;
    @BindView(R.id.invoice_status)
    TextView invoiceStatus;
    @BindView(R.id.layout_invoice)
    RelativeLayout layoutInvoice;

    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.pay_mode)
    TextView payMode;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    @BindView(R.id.order_number_top)
    TextView orderNumberTop;
    @BindView(R.id.btn_cancel_order)
    QMUIRoundButton btnCancelOrder;
    @BindView(R.id.btn_contact_store)
    QMUIRoundButton btnContactStore;
    @BindView(R.id.btn_again_buy)
    QMUIRoundButton btnAgainBuy;
    @BindView(R.id.btn_apply_refund)
    QMUIRoundButton btnApplyRefund;
    @BindView(R.id.btn_apply_sales)
    QMUIRoundButton btnApplySales;
    @BindView(R.id.layout_refund_returned)
    LinearLayout layoutRefundReturned;
    @BindView(R.id.btn_contact_deliveryman)
    QMUIRoundButton btnContactDeliveryman;
    @BindView(R.id.btn_recall_chargeback)
    QMUIRoundButton btnRecallChargeback;
    @BindView(R.id.btn_pay)
    QMUIAlphaButton btnPay;
    @BindView(R.id.tv_descriptor)
    TextView tvDescriptor;

    private String orderNo;
    /**
     * After-sale number from the intent, used only when orderNo is empty.
     */
    private String afterSellNo;
    /**
     * Last response body; the section methods read it without null checks, so they run only after
     * the callbacks' null check.
     */
    private OrderDetailBean orderDetailBean;
    private int orderStatus;

    //1 订单  2 退单
    private final static int ORDER_NORMAL = 1;
    private final static int ORDER_AFTERSELL = 2;
    /**
     * Starts as a normal order and is overwritten by whichever detail callback succeeds, before
     * any section is filled.
     */
    private int orderType = ORDER_NORMAL;

    @Override
    protected View getContentView(Bundle savedInstance) {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_detail830, null);
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    public void initView(Bundle savedInstance) {
        initTopBar();

        // Each action button dims while it is pressed.
        btnCancelOrder.setChangeAlphaWhenPress(true);
        btnContactStore.setChangeAlphaWhenPress(true);
        btnAgainBuy.setChangeAlphaWhenPress(true);
        btnApplyRefund.setChangeAlphaWhenPress(true);
        btnApplySales.setChangeAlphaWhenPress(true);
        btnContactDeliveryman.setChangeAlphaWhenPress(true);
        btnRecallChargeback.setChangeAlphaWhenPress(true);
        btnPay.setChangeAlphaWhenPress(true);
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("订单详情");
    }

    @Override
    public void initData(Bundle data) {
        orderNo = getIntent().getStringExtra("orderNo_key");
        afterSellNo = getIntent().getStringExtra("afterSellNo_key");

        // An order number takes precedence; with neither extra set no request is sent and the
        // screen stays unfilled.
        if (!TextUtils.isEmpty(orderNo)) {
            getOrderDetail();
        } else if (!TextUtils.isEmpty(afterSellNo)) {
            getAfterSellDetail();
        }
    }

    private void getOrderDetail() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrdersService.class).getOrderDetail(orderNo),
                new ResponseSubscriber<HttpResult<OrderDetailBean>>() {

                    @Override
                    public void onSuccessResponse(HttpResult<OrderDetailBean> data) {
                        // A null body stops here: orderDetailBean is left null and no section is
                        // refreshed.
                        orderDetailBean = data.getData();
                        if (orderDetailBean == null) {
                            return;
                        }

                        // Set before the section calls, because initGoods, initFeeList and
                        // initRemark choose their values from it.
                        orderType = ORDER_NORMAL;
                        mTopBar.setTitle("订单详情");
                        initStatus();

                        initGoods();
                        initFeeList();
                        initInvoice();
                        initAddress();
                        initRemark();
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorType, String errorMessage) {
                        return false;
                    }
                });
    }

    private void getAfterSellDetail() {
        if (TextUtils.isEmpty(afterSellNo)) {
            return;
        }

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrdersService.class).getAfterSellDetail(afterSellNo),
                new ResponseSubscriber<HttpResult<OrderDetailBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<OrderDetailBean> data) {
                        orderDetailBean = data.getData();
                        if (orderDetailBean == null) {
                            return;
                        }

                        // Same sequence as the order callback, but the after-sale type makes the
                        // sections show return counts, the refund total and the after-sale number.
                        orderType = ORDER_AFTERSELL;
                        mTopBar.setTitle("退单详情");
                        initStatus();

                        initGoods();
                        initFeeList();
                        initInvoice();
                        initAddress();
                        initRemark();
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorType, String errorMessage) {
                        return false;
                    }
                });
    }

    /**
     * 订单备注信息
     */
    private void initRemark() {
        // Runs after initStatus, so this plain number replaces the prefixed order number that
        // initStatus wrote; an after-sale record shows its after-sale number here.
        if (orderType == ORDER_NORMAL) {
            orderNumber.setText(orderDetailBean.getOrderNo());
        } else if (orderType == ORDER_AFTERSELL) {
            orderNumber.setText(orderDetailBean.getAfterSellNo());
        }
        tvRemarks.setText(orderDetailBean.getRemarks());

        // The payment method text is fixed, not read from orderDetailBean.
        payMode.setText("微信支付");
    }

    /**
     * 收货地址
     */
    private void initAddress() {
        // Both times are parsed from the bean's strings; the start shows date and minutes, the end
        // only hours and minutes, joined as yyyy-MM-dd HH:mm~HH:mm.
        long startTime = TimeUtil.stringToDate(orderDetailBean.getWantStartTime())
                .getTime();
        long endTime = TimeUtil.stringToDate(orderDetailBean.getWantEndTime())
                .getTime();
        String strStartTime = TimeUtil.getDateToString(startTime, "yyyy-MM-dd HH:mm");
        String strEndTime = TimeUtil.getDateToString(endTime, "HH:mm");
        expectedTime.setText(strStartTime + "~" + strEndTime);

        // Name and mobile share one line, separated by three spaces.
        namePhone.setText(orderDetailBean.getReceiveName() + "   " + orderDetailBean.getReceiveMobile());
        tvAddress.setText(orderDetailBean.getReceiveAddr());
    }

    /**
     * 费用清单
     */
    private void initFeeList() {
        orderPrice.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getProductFee()));
        // Shown freight is the charge minus its remission: 800 - 300 passes 500 to getMoneyShow.
        int freightFee = orderDetailBean.getFreight() - orderDetailBean.getFreightRemission();
        sendFee.setText("¥" + PengUtils.getMoneyShow(freightFee));
        packingBag.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getBaggingFee()));
        // Discount lines carry the minus sign in the text; the amounts themselves are passed
        // unsigned.
        amountOfActivity.setText("-¥" + PengUtils.getMoneyShow(orderDetailBean.getPromotionalOffers()));
        pointFee.setText("-¥" + PengUtils.getMoneyShow(orderDetailBean.getPointDeduction()));
        tvCouponPrice.setText("-¥" + PengUtils.getMoneyShow(orderDetailBean.getCouponFee()));

        // The bottom total is the order's total fee, or the refund fee for an after-sale record.
        if (orderType == ORDER_NORMAL) {
            totalFee.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getTotalFee()));
        } else if (orderType == ORDER_AFTERSELL) {
            totalFee.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getRefundFee()));
        }

    }

    /**
     * 商品
     */
    private void initGoods() {
        List<OrderDetailBean.ItemsBean> items = orderDetailBean.getItems();
        // With no items the method returns before clearing, so earlier rows and the product count
        // text stay as they were.
        if (items == null || items.size() == 0) {
            return;
        }

        // Clearing first prevents duplicate rows if a response is applied again.
        layoutProduct.removeAllViews();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // The total sums the same count each row displays: getQuantity for a normal order,
            // getReturnCount for an after-sale order. For example, counts 2 and 3 show "5件".
            if (orderType == ORDER_AFTERSELL) {
                count = count + items.get(i)
                        .getReturnCount();
            } else {
                count = count + items.get(i)
                        .getQuantity();
            }
            // Each row comes from its own item layout and shows the item's image, name, formatted
            // amount and the same count that goes into the total.
            View childView = LayoutInflater.from(this)
                    .inflate(R.layout.activity_order_detail_goods_item, null);
            ImageView goodsIcon = childView.findViewById(R.id.goods_icon);
            TextView goodsName = childView.findViewById(R.id.goods_name);
            TextView goodsPrice = childView.findViewById(R.id.goods_price);
            TextView goodsCount = childView.findViewById(R.id.goods_count);

            ImageUtil.loadImage(this, items.get(i)
                    .getProductUrl(), goodsIcon);
            goodsName.setText(items.get(i)
                    .getProductName());
            goodsPrice.setText("¥" + PengUtils.getMoneyShow(items.get(i)
                    .getAmount()));

            // The x-count follows orderType, matching the sum built above.
            if (orderType == ORDER_NORMAL) {
                goodsCount.setText("x" + items.get(i)
                        .getQuantity());
            } else if (orderType == ORDER_AFTERSELL) {
                goodsCount.setText("x" + items.get(i)
                        .getReturnCount());
            }
            layoutProduct.addView(childView);
        }

        productCount.setText(count + "件");
    }

    /**
     * 初始化订单状态和订单编号
     */
    private void initStatus() {
        // The status text comes from the response's description field, not from orderStatus; both
        // number views get the prefixed order number even for an after-sale record.
        orderStatus = orderDetailBean.getOrderStatus();
        tvOrderStatus.setText(orderDetailBean.getOrderStatusDesc());

        orderNumberTop.setText("订单编号：" + orderDetailBean.getOrderNo());
        orderNumber.setText("订单编号：" + orderDetailBean.getOrderNo());

    }

    private void initInvoice() {
    }

    @OnClick({R.id.btn_pay, R.id.btn_cancel_order, R.id.btn_contact_store, R.id.btn_again_buy, R.id.btn_apply_refund,
            R.id.btn_apply_sales, R.id.btn_recall_chargeback, R.id.btn_contact_deliveryman,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                break;
            case R.id.btn_cancel_order:
                break;
            case R.id.btn_contact_store:
                break;
            case R.id.btn_again_buy:
                break;
            case R.id.btn_apply_refund:
                break;
            case R.id.btn_apply_sales:
                break;
            case R.id.btn_recall_chargeback:
                break;
            case R.id.btn_contact_deliveryman:
                break;
        }
    }

}
