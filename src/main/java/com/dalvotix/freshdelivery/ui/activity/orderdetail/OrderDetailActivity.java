/*
 * Shows one normal order or one return (after-sale) record on a single screen, picking which from
 * the intent extras read in initData and loading it over HTTP. Both load paths store the response
 * in orderDetailBean, orderStatus and orderType. They then call the same init* methods, which read
 * those fields to toggle sections, build the goods rows and fee list, and choose the bottom
 * buttons. For a normal order at status 10, a CountDownTimer runs the payment deadline until it
 * expires or onDestroy cancels it. Button clicks open dialogs, start other activities or send
 * requests that reload the record and post EventBus events on success. EventBus subscribers for
 * refund, evaluation and payment events close the screen or hand the result to PayUtils.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.normal.ApplyBean;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.request.order.PostInvoice;
import com.dalvotix.freshdelivery.dao.response.orderdetail.CancleOrderStatus;
import com.dalvotix.freshdelivery.dao.response.orderdetail.GoodsBean;
import com.dalvotix.freshdelivery.dao.response.orderdetail.OrderDetailBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.evaluate.EvaluateActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.CodeUtil;
import com.dalvotix.freshdelivery.util.PayUtils;
import com.dalvotix.freshdelivery.util.TimeUtil;
import com.dalvotix.freshdelivery.util.peng.DropdownAnimat;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.dialog.CancelOrderDialog;
import com.dalvotix.freshdelivery.widget.dialog.InvoiceDialog;
import com.dalvotix.freshdelivery.widget.dialog.PaymentDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单详情页面
 */

public class OrderDetailActivity extends BaseAppActivity {

    @BindView(R.id.top)
    View top;
    @BindView(R.id.top_order_status)
    TextView topOrderStatus;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.shop_icon)
    ImageView shopIcon;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.menu_arrow_right)
    ImageView menuArrowRight;
    @BindView(R.id.order_delivery_mode)
    TextView orderDeliveryMode;
    @BindView(R.id.address_detail)
    TextView addressDetail;
    @BindView(R.id.icon_location)
    ImageView iconLocation;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * Shown together with btnPay only while the countdown has time left. Both the zero-time branch
     * of initCountDownTimer and the timer's onFinish hide the two buttons.
     */
    @BindView(R.id.btn_cancel_order)
    QMUIRoundButton btnCancelOrder;
    @BindView(R.id.btn_pay)
    QMUIAlphaButton btnPay;
    /**
     * Payment bar for a normal order at status 10. Every path shows either this bar or
     * layoutBottomStatus, never both.
     */
    @BindView(R.id.layout_bottom_unpaid)
    RelativeLayout layoutBottomUnpaid;

    @BindView(R.id.btn_contact_store)
    QMUIRoundButton btnContactStore;
    @BindView(R.id.btn_again_buy)
    QMUIRoundButton btnAgainBuy;
    @BindView(R.id.btn_apply_refund)
    QMUIRoundButton btnApplyRefund;
    @BindView(R.id.btn_apply_sales)
    QMUIRoundButton btnApplySales;
    @BindView(R.id.btn_contact_deliveryman)
    QMUIRoundButton btnContactDeliveryman;
    @BindView(R.id.btn_go_evaluate)
    QMUIRoundButton btnGoEvaluate;
    /**
     * Row of status buttons. Which of them are visible depends on orderType, orderStatus,
     * billFeeType and flags read from orderDetailBean.
     */
    @BindView(R.id.layout_bottom_status)
    LinearLayout layoutBottomStatus;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.pay_mode)
    TextView payMode;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.goods_together)
    TextView goodsTogether;
    @BindView(R.id.delivery_fee)
    TextView deliveryFee;
    @BindView(R.id.activities_yh)
    TextView activitiesYh;
    @BindView(R.id.sum_fee)
    TextView sumFee;
    @BindView(R.id.refund_explain)
    TextView refundExplain;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.code_icon)
    ImageView codeIcon;
    /**
     * Pickup-code block, shown only for a normal order with orderStatus 12 and billFeeType 2.
     */
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.layout_invoice)
    RelativeLayout layoutInvoice;
    @BindView(R.id.layout_remark)
    RelativeLayout layoutRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * The first one or two goods rows always go into this list.
     */
    @BindView(R.id.layout_goods_show)
    LinearLayout layoutGoodsShow;
    /**
     * Rows from the third item on, kept collapsed until btnFlex opens them.
     */
    @BindView(R.id.layout_goods_hide)
    LinearLayout layoutGoodsHide;
    @BindView(R.id.img_flex_arrow)
    ImageView imgFlexArrow;
    /**
     * Expand/collapse toggle, visible only when the item list has more than two entries.
     */
    @BindView(R.id.btn_flex)
    LinearLayout btnFlex;
    @BindView(R.id.layout_fee_list)
    LinearLayout layoutFeeList;
    @BindView(R.id.order_number_goods)
    TextView orderNumberGoods;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.layout_goods)
    RelativeLayout layoutGoods;
    @BindView(R.id.layout_estimated_time)
    RelativeLayout layoutEstimatedTime;
    @BindView(R.id.invoice_head)
    TextView invoiceHead;
    @BindView(R.id.packing_fee)
    TextView packingFee;
    @BindView(R.id.estimated_time)
    TextView estimatedTime;
    @BindView(R.id.remark_head)
    TextView remarkHead;
    @BindView(R.id.total_goods)
    TextView totalGoods;
    /**
     * Visible only for a return record whose status is 23.
     */
    @BindView(R.id.btn_recall_chargeback)
    QMUIRoundButton btnRecallChargeback;

    /**
     * Values for orderType. Each load path sets its value on success, and the init* methods branch
     * on it.
     */
    private static final int ORDER_NORMAL = 1;
    private static final int ORDER_AFTERSELL = 2;

    /**
     * Starts as ORDER_NORMAL and is replaced by whichever request succeeds. Both callbacks assign
     * it before the null-data check, so a response without data still changes it.
     */
    private int orderType = 1;

    /**
     * Order number from the 'orderNo_key' extra. It is used for the detail request and for the
     * invoice, buy-again, cancel, refund/return and evaluate actions.
     */
    private String orderNo;
    /**
     * Last response from either request. Most init* methods and click handlers read it without a
     * null check, so they expect a load to have finished first.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Holds getOrderStatus for a normal order but getAfterSellStatus for a return record, so the
     * same number is read differently depending on orderType.
     */
    private int orderStatus;
    /**
     * At most one timer is kept. initCountDownTimer cancels the previous one before creating a new
     * one, and onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only by getOrderDetail. The values 1 and 2 pick the delivery or self-pickup branches in
     * initAddress, initGoodsShow, the code block and the status-12 buttons.
     */
    private int billFeeType;
    /**
     * Kept in a field so that the saveInvoiceInfo success callback can dismiss the dialog that
     * submitted the data.
     */
    private InvoiceDialog invoiceDialog;
    /**
     * Return number from 'afterSellNo_key'. It is used only when orderNo is empty, and again by
     * cancelAfterSellNo.
     */
    private String afterSellNo;


    /**
     * Inflates with a null parent, so the layout_* attributes on the layout's root element are not
     * resolved at inflation time.
     */
    @Override
    protected View getContentView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_order_detail, null);
        return view;
    }

    /**
     * Only sets up the title bar and press feedback. All content is filled later by the request
     * callbacks started from initData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();

        // Each status button dims while pressed. This does not depend on order data, so it is set
        // once before any load.
        btnCancelOrder.setChangeAlphaWhenPress(true);
        btnContactStore.setChangeAlphaWhenPress(true);
        btnAgainBuy.setChangeAlphaWhenPress(true);
        btnApplyRefund.setChangeAlphaWhenPress(true);
        btnApplySales.setChangeAlphaWhenPress(true);
        btnContactDeliveryman.setChangeAlphaWhenPress(true);
        btnGoEvaluate.setChangeAlphaWhenPress(true);
        btnRecallChargeback.setChangeAlphaWhenPress(true);

    }

    /**
     * mTopBar and mTopBarSeparator come from BaseAppActivity. The title set here is written again
     * by each successful load, as '订单详情' or '退单详情'.
     */
    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("订单详情");
    }

    /**
     * Loads a normal order and returns without a request when orderNo is null or empty. It is also
     * called after a successful cancel to redraw the screen with the new status.
     */
    private void getOrderDetail() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The subscriber's onSuccessResponse performs the whole view refresh. onErrorResponse and
        // onCompleteRequest add no handling of their own.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).getOrderDetail(orderNo), new ResponseSubscriber<HttpResult<OrderDetailBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<OrderDetailBean> value) {
                orderType = ORDER_NORMAL;
                orderDetailBean = value.getData();
                // With no data the method stops here, and every view keeps its previous content.
                if (orderDetailBean == null) {
                    return;
                }
                mTopBar.setTitle("订单详情");

                // orderStatus drives the code block, the invoice row, the delivery tag, the
                // expected-time row and the bottom buttons, so it is stored before any init* call.
                orderStatus = orderDetailBean.getOrderStatus();
                topOrderStatus.setText(orderDetailBean.getOrderStatusDesc());
                orderNumber.setText("订单编号：" + orderDetailBean.getOrderNo());
                // Only the return path, at status 24, shows the refund explanation, so a normal
                // order always hides it.
                refundExplain.setVisibility(View.GONE);


                billFeeType = orderDetailBean.getBillFeeType();
                // Example: orderStatus 12 with billFeeType 2 shows the block and draws its image
                // through initCode. Status 12 with billFeeType 1, or any other status, hides it.
                if (orderStatus == 12 && billFeeType == 2) {
                    layoutCode.setVisibility(View.VISIBLE);
                    initCode();
                } else {
                    layoutCode.setVisibility(View.GONE);
                }


                // The progress strip is built only on the return path, so a normal order hides it.
                layoutRefund.setVisibility(View.GONE);
                // initAddress runs only for normal orders. The return path hides layoutAddress
                // instead.
                initAddress();
                // These helpers read orderDetailBean, orderStatus, orderType and billFeeType, so
                // they must run after those fields are set.
                initGoods();
                initFeeList();
                initRemark();
                initInvoice();

                //初始化底部按钮
                initBottombuttonShow();
            }

            @Override
            public boolean onErrorResponse(int errCode, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Loads a return record by afterSellNo and returns without a request when it is empty. It is
     * called again after a successful withdraw to show the updated status.
     */
    private void getAfterSellDetail() {
        if (TextUtils.isEmpty(afterSellNo)) {
            return;
        }
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).getAfterSellDetail(afterSellNo), new ResponseSubscriber<HttpResult<OrderDetailBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<OrderDetailBean> value) {
                orderType = ORDER_AFTERSELL;

                orderDetailBean = value.getData();
                if (orderDetailBean == null) {
                    return;
                }
                mTopBar.setTitle("退单详情");

                // From here on, orderStatus holds the return status, which initRefundStatusView
                // and initAfterSellBottombuttonShow read.
                orderStatus = orderDetailBean.getAfterSellStatus();
                topOrderStatus.setText(orderDetailBean.getAfterSellStatusDesc());
                orderNumber.setText("退单编号：" + orderDetailBean.getAfterSellNo());

                // Only return status 24 shows the refund explanation text.
                if (orderStatus == 24) {
                    refundExplain.setVisibility(View.VISIBLE);
                } else {
                    refundExplain.setVisibility(View.GONE);
                }

                // Return records never show the pickup code.
                layoutCode.setVisibility(View.GONE);

                layoutRefund.setVisibility(View.VISIBLE);

                // Builds the three-step progress strip from the status just stored. It clears the
                // strip's children first, so repeated loads replace the strip.
                initRefundStatusView();
                // Return records show no address block. initGoodsShow instead puts the source
                // order number in the goods header.
                layoutAddress.setVisibility(View.GONE);
                initGoods();
                initFeeList();
                initRemark();
                initInvoice();
                //初始化底部按钮
                initBottombuttonShow();
            }

            @Override
            public boolean onErrorResponse(int errCode, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }


    /**
     * orderNo wins when both extras are present. With neither extra, no request is sent and the
     * screen stays empty.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo_key");
        afterSellNo = getIntent().getStringExtra("afterSellNo_key");

        if (!TextUtils.isEmpty(orderNo)) {
            getOrderDetail();
        } else if (!TextUtils.isEmpty(afterSellNo)) {
            getAfterSellDetail();
        }


    }

    /**
     * 初始化退款模块
     */
    private void initRefundStatusView() {
        // Old cells are removed first, so a reload such as the one after a withdraw does not stack
        // extra steps.
        layoutRefund.removeAllViews();
        // Always three cells. For a status not listed in the switch, the three cells are still
        // added with the item layout's default content.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.order_detail_item_refund_item, layoutRefund, false);
            // Each cell gets a third of the screen width minus 20dp. Example: a 1080px width at
            // density 3 gives (1080 - 60) / 3 = 340px per cell.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20)) / 3, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);

            RelativeLayout layout = view.findViewById(R.id.layout);
            View lineRight = view.findViewById(R.id.line_right);
            View lineLeft = view.findViewById(R.id.line_left);
            ImageView iconStatus = view.findViewById(R.id.icon_status);
            TextView tvStatus = view.findViewById(R.id.tv_status);
            TextView tvTime = view.findViewById(R.id.tv_time);

            // For each step, every case sets which connector lines show and their colour, the
            // icon, the label and its colour, and the apply time on step 0 only.
            switch (orderStatus) {
                // Status 23: the first step uses the proceed icon with an order_unprogress right
                // line. The next two steps use the unproceed icon with order_unprogress lines and
                // labels.
                case 23://待审核、审核通过、已退款
                    switch (i) {
                        case 0:
                            lineLeft.setVisibility(View.INVISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_unprogress));

                            iconStatus.setImageResource(R.mipmap.order_status_proceed);

                            tvStatus.setText("待审核");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText(orderDetailBean.getApplyTime());
                            break;
                        case 1:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_unprogress));
                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_unprogress));

                            iconStatus.setImageResource(R.mipmap.order_status_unproceed);

                            tvStatus.setText("审核通过");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_unprogress));
                            tvTime.setText("");
                            break;
                        case 2:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.INVISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_unprogress));

                            iconStatus.setImageResource(R.mipmap.order_status_unproceed);

                            tvStatus.setText("已退款");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_unprogress));
                            tvTime.setText("");
                            break;
                    }
                    break;
                // Status 24: every line uses order_progress. The first two steps get the complete
                // icon, and the last step, '已退款', gets the success icon.
                case 24://待审核、审核通过、已退款
                    switch (i) {
                        case 0:
                            lineLeft.setVisibility(View.INVISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("待审核");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText(orderDetailBean.getApplyTime());
                            break;
                        case 1:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));
                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("审核通过");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                        case 2:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.INVISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_success);

                            tvStatus.setText("已退款");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                    }
                    break;
                // Status 28: two steps ending at '用户取消' with the proceed icon. The third cell
                // stays in the row but its content is hidden.
                case 28://待审核、用户取消
                    switch (i) {
                        case 0:
                            lineLeft.setVisibility(View.INVISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("待审核");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText(orderDetailBean.getApplyTime());
                            break;
                        case 1:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.INVISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));
                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_proceed);

                            tvStatus.setText("用户取消");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                        case 2:
                            // Only the inner layout is hidden. The cell keeps its fixed
                            // third-width params, so the first two cells stay in place.
                            layout.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
                // Status 29 matches 24 for the first two steps, but the third step reads '退款失败'
                // with the proceed icon.
                case 29://待审核、审核通过、退款失败
                    switch (i) {
                        case 0:
                            lineLeft.setVisibility(View.INVISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("待审核");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText(orderDetailBean.getApplyTime());
                            break;
                        case 1:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));
                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("审核通过");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                        case 2:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.INVISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_proceed);

                            tvStatus.setText("退款失败");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                    }
                    break;

                // Status 30: two steps ending at '审核驳回' with the proceed icon, and the third
                // cell's content hidden as in 28.
                case 30://待审核、审核驳回
                    switch (i) {
                        case 0:
                            lineLeft.setVisibility(View.INVISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("待审核");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText(orderDetailBean.getApplyTime());
                            break;
                        case 1:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.INVISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));
                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_proceed);

                            tvStatus.setText("审核驳回");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                        case 2:
                            layout.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;

                // Status 31: the second step is current, with the proceed icon. Its right line and
                // the whole third step, '已退款', use order_unprogress.
                case 31://待审核、审核通过，退款未完成
                    switch (i) {
                        case 0:
                            lineLeft.setVisibility(View.INVISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_progress));

                            iconStatus.setImageResource(R.mipmap.order_status_complete);

                            tvStatus.setText("待审核");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText(orderDetailBean.getApplyTime());
                            break;
                        case 1:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_progress));
                            lineRight.setBackgroundColor(getResources().getColor(R.color.order_unprogress));

                            iconStatus.setImageResource(R.mipmap.order_status_proceed);

                            tvStatus.setText("审核通过");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_progress_text));
                            tvTime.setText("");
                            break;
                        case 2:
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.INVISIBLE);

                            lineLeft.setBackgroundColor(getResources().getColor(R.color.order_unprogress));

                            iconStatus.setImageResource(R.mipmap.order_status_unproceed);

                            tvStatus.setText("已退款");
                            tvStatus.setTextColor(getResources().getColor(R.color.order_unprogress));
                            tvTime.setText("");
                            break;
                    }
                    break;
            }
            layoutRefund.addView(view);
        }
    }


    /**
     * 初始化底部状态
     */
    private void initBottombuttonShow() {
        // Dispatches on orderType. Any other value leaves the bottom bar untouched.
        switch (orderType) {
            case ORDER_NORMAL:
                initNormalBottombuttonShow();
                break;
            case ORDER_AFTERSELL:
                initAfterSellBottombuttonShow();
                break;
        }
    }

    /**
     * For return records the only actions are contacting the store and, at status 23, withdrawing
     * the return.
     */
    private void initAfterSellBottombuttonShow() {

        layoutBottomUnpaid.setVisibility(View.GONE);
        layoutBottomStatus.setVisibility(View.VISIBLE);

        btnContactStore.setVisibility(View.VISIBLE);
        btnAgainBuy.setVisibility(View.GONE);
        btnApplyRefund.setVisibility(View.GONE);
        btnApplySales.setVisibility(View.GONE);
        btnContactDeliveryman.setVisibility(View.GONE);
        btnGoEvaluate.setVisibility(View.GONE);


        if (orderStatus == 23) {
            btnRecallChargeback.setVisibility(View.VISIBLE);
        } else {
            btnRecallChargeback.setVisibility(View.GONE);
        }
    }

    /**
     * Normal orders: status 10 shows the payment bar and starts the countdown. Every other status
     * shows the button row, and statuses not handled here keep whatever button visibilities they
     * already had.
     */
    private void initNormalBottombuttonShow() {
        // The withdraw button belongs to return records only.
        btnRecallChargeback.setVisibility(View.GONE);
        if (orderStatus == 10) {
            layoutBottomUnpaid.setVisibility(View.VISIBLE);
            layoutBottomStatus.setVisibility(View.GONE);

            initCountDownTimer();
        } else {
            layoutBottomUnpaid.setVisibility(View.GONE);
            layoutBottomStatus.setVisibility(View.VISIBLE);

            //判断初始化
            switch (orderStatus) {
                case 11:
                    btnContactStore.setVisibility(View.VISIBLE);
                    btnAgainBuy.setVisibility(View.GONE);
                    btnApplySales.setVisibility(View.GONE);
                    btnContactDeliveryman.setVisibility(View.GONE);
                    btnGoEvaluate.setVisibility(View.GONE);

                    // At status 11, getReturnFlag decides whether the refund button appears.
                    if (orderDetailBean.getReturnFlag()) {
                        btnApplyRefund.setVisibility(View.VISIBLE);
                    } else {
                        btnApplyRefund.setVisibility(View.GONE);
                    }
                    break;

                // Both billFeeType branches set the same result, showing only the contact-store
                // button. Any other billFeeType leaves the buttons as they were.
                case 12:
                    if (billFeeType == 2) {
                        btnContactStore.setVisibility(View.VISIBLE);
                        btnAgainBuy.setVisibility(View.GONE);
                        btnApplyRefund.setVisibility(View.GONE);
                        btnApplySales.setVisibility(View.GONE);
                        btnContactDeliveryman.setVisibility(View.GONE);
                        btnGoEvaluate.setVisibility(View.GONE);

                    }


                    if (billFeeType == 1) {
                        btnContactStore.setVisibility(View.VISIBLE);
                        btnAgainBuy.setVisibility(View.GONE);
                        btnApplyRefund.setVisibility(View.GONE);
                        btnApplySales.setVisibility(View.GONE);
                        btnContactDeliveryman.setVisibility(View.GONE);
                        btnGoEvaluate.setVisibility(View.GONE);

                    }
                    break;
                // Status 13 adds the courier call button next to the contact-store button.
                case 13:
                    btnContactStore.setVisibility(View.VISIBLE);
                    btnAgainBuy.setVisibility(View.GONE);
                    btnApplyRefund.setVisibility(View.GONE);
                    btnApplySales.setVisibility(View.GONE);
                    btnContactDeliveryman.setVisibility(View.VISIBLE);
                    btnGoEvaluate.setVisibility(View.GONE);
                    break;


                // Status 16 shows only the buy-again button.
                case 16:
                    btnContactStore.setVisibility(View.GONE);
                    btnAgainBuy.setVisibility(View.VISIBLE);
                    btnApplyRefund.setVisibility(View.GONE);
                    btnApplySales.setVisibility(View.GONE);
                    btnContactDeliveryman.setVisibility(View.GONE);
                    btnGoEvaluate.setVisibility(View.GONE);
                    break;
            }


            // Statuses 14 and 15 are handled outside the switch. Contact store shows, apply-sales
            // follows getReturnFlag, and evaluate shows only while getHasEvaluated returns 0.
            if (orderStatus == 15 || orderStatus == 14) {
                btnContactStore.setVisibility(View.VISIBLE);
                btnAgainBuy.setVisibility(View.GONE);
                btnApplyRefund.setVisibility(View.GONE);
                if (orderDetailBean.getReturnFlag()) {
                    btnApplySales.setVisibility(View.VISIBLE);
                } else {
                    btnApplySales.setVisibility(View.GONE);
                }
                btnContactDeliveryman.setVisibility(View.GONE);

                if (orderDetailBean.getHasEvaluated() == 0) {
                    btnGoEvaluate.setVisibility(View.VISIBLE);
                } else {
                    btnGoEvaluate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs the payment deadline for a status-10 order, reading getTimestamp as the remaining
     * milliseconds.
     */
    private void initCountDownTimer() {
        // Cancelling first stops a timer from an earlier load from writing to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


        long millis = orderDetailBean.getTimestamp();
        // With zero or negative time left, the method shows '支付超时' at once and hides cancel and
        // pay without creating a timer.
        if (millis <= 0) {
            tvCountDown.setText("支付超时");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            return;
        }
        btnCancelOrder.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);

        // Example: a timestamp of 90000 ticks roughly once a second from 90000 ms down, with each
        // value formatted by TimeUtil.getTime. After that, onFinish shows the timeout state.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(TimeUtil.getTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Gives the same end state as the zero-time branch, so the bar looks the same
                // whether time ran out here or before loading.
                tvCountDown.setText("支付超时");
                btnCancelOrder.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Cancelling keeps the timer from calling onTick or onFinish on the views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * The remark block shows only when getRemarks is non-empty; TextUtils.isEmpty treats null as
     * empty.
     */
    private void initRemark() {
        if (TextUtils.isEmpty(orderDetailBean.getRemarks())) {
            layoutRemark.setVisibility(View.GONE);
        } else {
            layoutRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(orderDetailBean.getRemarks());
        }
    }

    /**
     * 仅状态为15时显示发票入口
     */
    private void initInvoice() {
        // Applies to both order types, comparing whatever value orderStatus holds with 15.
        if (orderStatus == 15) {
            layoutInvoice.setVisibility(View.VISIBLE);
        } else {
            layoutInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * When getSelfExtraCode is empty it returns with the block already made visible by the caller,
     * leaving tvCode and codeIcon unchanged.
     */
    private void initCode() {
        if (TextUtils.isEmpty(orderDetailBean.getSelfExtraCode())) {
            return;
        }
        tvCode.setText(orderDetailBean.getSelfExtraCode());
        // CodeUtil.generateBitmap receives the code text and a 200dp by 200dp size in pixels, for
        // example 600 x 600 at density 3.
        Bitmap generateBitmap = CodeUtil.generateBitmap(orderDetailBean.getSelfExtraCode(), QMUIDisplayHelper.dp2px(this, 200), QMUIDisplayHelper.dp2px(this, 200));
        codeIcon.setImageBitmap(generateBitmap);
    }


    /**
     * billFeeType 1 shows the receiver's name and mobile next to the address. billFeeType 2 shows
     * the pickup shop name with the same address field. Any other value leaves both texts
     * unchanged.
     */
    private void initAddress() {
        layoutAddress.setVisibility(View.VISIBLE);

        if (billFeeType == 1) {
            //收货地址
            addressDetail.setText(orderDetailBean.getReceiveAddr());
            tvContent.setText(orderDetailBean.getReceiveName() + "   " + orderDetailBean.getReceiveMobile());
        } else if (billFeeType == 2) {
            //自提地址
            addressDetail.setText(orderDetailBean.getReceiveAddr());
            tvContent.setText("自提门店：" + orderDetailBean.getShopName());
        }
    }


    /**
     * Fills the shop header, then the type-specific header line, then the item rows.
     */
    private void initGoods() {
        layoutGoods.setVisibility(View.VISIBLE);
        //门店信息行
        ImageUtil.loadImage(this, orderDetailBean.getShopUrl(), shopIcon);
        tvShop.setText(orderDetailBean.getShopName());

        //配送方式 订单号
        initGoodsShow();

        //商品列表
        initGoodsList();

    }

    /**
     * For normal orders the delivery tag shows only at status 10, and the expected-time row only
     * for billFeeType 1 at status 12 or 13. Return records show the source order number instead.
     */
    private void initGoodsShow() {
        switch (orderType) {
            case ORDER_NORMAL:
                if (orderStatus == 10) {
                    orderDeliveryMode.setVisibility(View.VISIBLE);
                    if (billFeeType == 1) {
                        orderDeliveryMode.setText("[配送]");
                        orderDeliveryMode.setTextColor(Color.parseColor("#EE4239"));
                    } else if (billFeeType == 2) {
                        orderDeliveryMode.setText("[自提]");
                        orderDeliveryMode.setTextColor(Color.parseColor("#0BBB54"));
                    }
                } else {
                    orderDeliveryMode.setVisibility(View.GONE);
                }

                //配送订单在状态12、13时展示期望送达时间
                if ((orderStatus == 12 || orderStatus == 13) && billFeeType == 1) {
                    // The start time is shown as date plus hours and minutes, the end time as
                    // hours and minutes only, joined with '~'.
                    layoutEstimatedTime.setVisibility(View.VISIBLE);

                    // TimeUtil.stringToDate must return a Date for both strings, because getTime
                    // is called on the result directly.
                    long startLong = TimeUtil.stringToDate(orderDetailBean.getWantStartTime()).getTime();
                    long endLong = TimeUtil.stringToDate(orderDetailBean.getWantEndTime()).getTime();
                    String startString = TimeUtil.getDateToString(startLong, "yyyy-MM-dd HH:mm");
                    String endString = TimeUtil.getDateToString(endLong, "HH:mm");
                    estimatedTime.setText(startString + "~" + endString);
                } else {
                    layoutEstimatedTime.setVisibility(View.GONE);
                }


                // Normal orders already show their number in the top area, so the goods header
                // hides it.
                orderNumberGoods.setVisibility(View.GONE);
                break;
            case ORDER_AFTERSELL:
                orderDeliveryMode.setVisibility(View.GONE);
                layoutEstimatedTime.setVisibility(View.GONE);
                orderNumberGoods.setVisibility(View.VISIBLE);
                orderNumberGoods.setText("订单号：" + orderDetailBean.getOrderNo());
                break;
        }
    }

    /**
     * Rebuilds the item rows. With a null or empty list it returns at once, leaving the count
     * text, rows and toggle from any earlier load.
     */
    private void initGoodsList() {
        List<OrderDetailBean.ItemsBean> itemsBeans = orderDetailBean.getItems();
        if (itemsBeans == null || itemsBeans.size() == 0) {
            return;
        }


        // The count shown comes from getTotalCount, not from itemsBeans.size().
        totalGoods.setText("共" + orderDetailBean.getTotalCount() + "件");
        // Sum of the hidden rows' heights in pixels, which is handed to DropdownAnimat.
        int hideHeight = 0;
        //判断展开按钮是否显示
        if (itemsBeans.size() > 2) {
            btnFlex.setVisibility(View.VISIBLE);
        } else {
            btnFlex.setVisibility(View.GONE);
        }

        // The hidden section starts collapsed on every rebuild, even if it was open before.
        layoutGoodsHide.setVisibility(View.GONE);
        //先清除数据
        layoutGoodsShow.removeAllViews();
        layoutGoodsHide.removeAllViews();

        // One or two items go straight into the visible list. From three items on, items 0 and 1
        // are visible and the rest go to the hidden list.
        if (itemsBeans.size() < 3) {
            for (int i = 0; i < itemsBeans.size(); i++) {
                //展示2个
                layoutGoodsShow.addView(getGoodsItem(itemsBeans.get(i)));
            }

        } else {
            for (int i = 0; i < 2; i++) {
                //展示2个
                layoutGoodsShow.addView(getGoodsItem(itemsBeans.get(i)));
            }

            for (int i = 2; i < itemsBeans.size(); i++) {
                // Each hidden row adds 33dp. Example: with 5 items, 3 rows are hidden, so at
                // density 3 hideHeight is 3 * 99 = 297px.
                hideHeight += QMUIDisplayHelper.dp2px(this, 33);
                //第3个起隐藏
                layoutGoodsHide.addView(getGoodsItem(itemsBeans.get(i)));
            }
        }

        // Each rebuild replaces the DropdownAnimat and the click listener, so the height always
        // matches the current list.
        DropdownAnimat dropdownAnimat = new DropdownAnimat(hideHeight);
        btnFlex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard checks getTotalCount rather than the row count. The click then calls
                // animClose or animOpen based on the hidden list's current visibility and swaps
                // the arrow icon.
                if (orderDetailBean.getTotalCount() > 2) {
                    if (layoutGoodsHide.getVisibility() == View.VISIBLE) {
                        dropdownAnimat.animClose(layoutGoodsHide);
                        imgFlexArrow.setImageResource(R.mipmap.icon_unfold);
                    } else {
                        dropdownAnimat.animOpen(layoutGoodsHide);
                        imgFlexArrow.setImageResource(R.mipmap.icon_pack_up);
                    }
                }
            }
        });
    }

    /**
     * Builds one goods row, and a null item leaves the row with the layout's defaults. The
     * quantity is getQuantity for orders and getReturnCount for return records.
     */
    private View getGoodsItem(OrderDetailBean.ItemsBean itemsBean) {
        // Inflated without a parent; the caller adds it to layoutGoodsShow or layoutGoodsHide.
        View glQuoteGoodItem = LayoutInflater.from(this).inflate(R.layout.order_detail_goods_item, null);
        ImageView ivImg = (ImageView) glQuoteGoodItem.findViewById(R.id.goods_icon);
        TextView tvDetails = (TextView) glQuoteGoodItem.findViewById(R.id.name_count);
        TextView tvAmount = (TextView) glQuoteGoodItem.findViewById(R.id.goods_price);

        if (itemsBean != null) {
            ImageUtil.loadImage(this, itemsBean.getProductUrl(), ivImg);
            // getAmount is formatted by PengUtils.getMoneyShow and prefixed with '¥'.
            tvAmount.setText("¥" + PengUtils.getMoneyShow(itemsBean.getAmount()));
            if (orderType == ORDER_NORMAL) {
                tvDetails.setText(itemsBean.getProductName() + "   X" + itemsBean.getQuantity());
            } else if (orderType == ORDER_AFTERSELL) {
                tvDetails.setText(itemsBean.getProductName() + "   X" + itemsBean.getReturnCount());
            }
        }

        return glQuoteGoodItem;
    }

    /**
     * Fills the fee rows. The payment method text is fixed rather than read from the response, and
     * the total is getTotalFee for orders or getRefundFee for return records.
     */
    private void initFeeList() {
        layoutFeeList.setVisibility(View.VISIBLE);
        payMode.setText("微信支付");

        orderTime.setText(orderDetailBean.getOrderTime());
        //商品合计
        goodsTogether.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getProductFee()));
        //配送费
        int deliveryf = orderDetailBean.getFreight() - orderDetailBean.getFreightRemission();
        // The delivery fee shown is freight minus freight remission, for example 500 - 200 = 300
        // before getMoneyShow formats it.
        deliveryFee.setText("¥" + PengUtils.getMoneyShow(deliveryf));
        //打包费
        packingFee.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getBaggingFee()));
        //优惠
        activitiesYh.setText("-¥" + PengUtils.getMoneyShow(orderDetailBean.getPromotionalOffers()));
        //积分抵扣
        tvPoint.setText("-¥" + PengUtils.getMoneyShow(orderDetailBean.getPointDeduction()));
        //优惠券抵扣
        tvCoupon.setText("-¥" + PengUtils.getMoneyShow(orderDetailBean.getCouponFee()));
        //应付款
        if (orderType == ORDER_NORMAL) {
            sumFee.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getTotalFee()));
        } else if (orderType == ORDER_AFTERSELL) {
            sumFee.setText("¥" + PengUtils.getMoneyShow(orderDetailBean.getRefundFee()));
        }
    }


    /**
     * One handler serves every action button and the invoice row. When PengUtils.isSameTime()
     * returns true, the click is dropped before the switch.
     */
    @OnClick({R.id.btn_cancel_order, R.id.btn_again_buy, R.id.btn_apply_refund, R.id.btn_contact_store, R.id.btn_apply_sales, R.id.btn_contact_deliveryman, R.id.btn_go_evaluate, R.id.btn_pay
            , R.id.layout_invoice, R.id.btn_recall_chargeback})
    public void onViewClicked(View view) {
        if (PengUtils.isSameTime()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                //取消订单
                showCancelOrder();
                break;
            case R.id.btn_again_buy:
                //再来一单
                buyAgain();
                break;
            case R.id.btn_apply_refund:
                //申请退款
                applyRefund();
                break;
            // callTel ignores empty numbers, so this button does nothing when getTelephone is
            // empty.
            case R.id.btn_contact_store:
                //联系门店
                callTel(orderDetailBean.getTelephone());
                break;
            case R.id.btn_apply_sales:
                applyReturns();
                break;
            case R.id.btn_contact_deliveryman:
                //联系配送员
                callTel(orderDetailBean.getCourierMobile());
                break;
            case R.id.btn_go_evaluate:
                //去评价
                goEvaluate();
                break;
            case R.id.btn_pay:
                // The check uses the timestamp from the last load, which the running countdown
                // does not change.
                long timestamp = orderDetailBean.getTimestamp();
                if (timestamp <= 0) {
                    return;
                }
                // The dialog receives getTotalFee and the response's own getOrderNo rather than
                // the orderNo field.
                showPaymentDialog(orderDetailBean.getTimestamp(), orderDetailBean.getTotalFee(), orderDetailBean.getOrderNo());
                break;
            case R.id.layout_invoice:
                //发票
                showInvoiceDialog();
                break;
            case R.id.btn_recall_chargeback://撤回退单
                cancelAfterSellNo();
                break;
        }
    }

    /**
     * Creates a new InvoiceDialog each time and stores it in invoiceDialog. Its submit callback
     * passes the rise type, title and tax number to saveInvoiceInfo.
     */
    private void showInvoiceDialog() {

        invoiceDialog = new InvoiceDialog(this);
        invoiceDialog.show(getSupportFragmentManager(), "InvoiceDialog");

        invoiceDialog.setOnSelectListener(new InvoiceDialog.OnListener() {
            @Override
            public void onSubmit(int riseType, String title, String taxno) {
                //保存发票信息
                saveInvoiceInfo(riseType, title, taxno);
            }
        });
    }

    /**
     * Posts the invoice data for orderNo. On success it opens InvoiceActivity and closes the
     * dialog that submitted the data.
     */
    private void saveInvoiceInfo(int invoicetype, String invoicehead, String invoicenum) {
        PostInvoice postInvoice = new PostInvoice();
        // The invoice context is always 1 here.
        postInvoice.setInvoiceContext(1);
        postInvoice.setOrderNo(orderNo);
        postInvoice.setRiseType(invoicetype);
        postInvoice.setInvoiceRise(invoicehead);
        // The tax number is sent only when the rise type is 2; other types leave it unset.
        if (invoicetype == 2) {
            postInvoice.setInvoiceTaxNo(invoicenum);
        }
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).saveInvoiceInfo(postInvoice), new ResponseSubscriber<HttpResult<String>>() {
            @Override
            public void onSuccessResponse(HttpResult<String> values) {
                // Passes orderNo and getShopCode to InvoiceActivity as extras.
                Intent intent = new Intent(OrderDetailActivity.this, InvoiceActivity.class);
                intent.putExtra("orderNo_key", orderNo);
                intent.putExtra("key_address_shop", orderDetailBean.getShopCode());
                startActivity(intent);
                // Dismisses the dialog stored by showInvoiceDialog.
                invoiceDialog.dismiss();
            }

            @Override
            public boolean onErrorResponse(int errCode, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Shows the payment dialog with the remaining time and total. Only the WeChat callback starts
     * a payment, and the other two callbacks do nothing.
     */
    private void showPaymentDialog(long timestamp, int totalFee, String orderNo) {
        PaymentDialog paymentDialog = new PaymentDialog(this, timestamp, totalFee);
        paymentDialog.show(getSupportFragmentManager(), "paymentDialog");

        paymentDialog.setOnSelectListener(new PaymentDialog.OnListener() {
            @Override
            public void onWechat() {
                // The final argument 2 is the same value this activity passes to
                // PayUtils.paySucceed and PayUtils.payCancel.
                PayUtils.wechatPay(OrderDetailActivity.this, orderNo, totalFee, 2);
            }

            @Override
            public void onAlipay() {

            }

            @Override
            public void onDismiss(DialogInterface close) {

            }
        });
    }

    /**
     * 申请退货
     */
    private void applyReturns() {
        // getApplyBean(true) fills each item's return count from getRetireQuantity.
        Intent intent = new Intent(OrderDetailActivity.this, ApplyReturnsActivity.class);
        ApplyBean applyBean = getApplyBean(true);
        intent.putExtra("PostCountRefundFee", applyBean);
        startActivity(intent);
    }

    /**
     * 申请退款
     */
    private void applyRefund() {
        // getApplyBean(false) fills the counts from getReturnCount, and the order total is sent
        // along as 'TotalFee'.
        Intent intent = new Intent(OrderDetailActivity.this, ApplyRefundActivity.class);
        ApplyBean applyBean = getApplyBean(false);
        intent.putExtra("PostCountRefundFee", applyBean);
        intent.putExtra("TotalFee", orderDetailBean.getTotalFee());
        startActivity(intent);
    }

    /**
     * Copies the user id, receiver name and every item into an ApplyBean, with all items
     * unselected. isReturn decides which count ends up in returnCount.
     */
    private ApplyBean getApplyBean(boolean isReturn) {
        ApplyBean applyBean = new ApplyBean();
        applyBean.setOrderNo(orderNo);
        applyBean.setUserId(orderDetailBean.getUserId());
        applyBean.setUserName(orderDetailBean.getReceiveName());

        List<ApplyBean.VoListBean> voListBeans = new ArrayList<>();
        // Requires getItems to be non-null, because this loop has no empty check.
        for (int i = 0; i < orderDetailBean.getItems().size(); i++) {
            OrderDetailBean.ItemsBean itemsBean = orderDetailBean.getItems().get(i);

            ApplyBean.VoListBean voListBean = new ApplyBean.VoListBean();
            voListBean.setAmount(itemsBean.getAmount());
            voListBean.setProductCode(itemsBean.getProductCode());
            // The isReturn branch overwrites this value, so the final returnCount never comes from
            // getQuantity.
            voListBean.setReturnCount(itemsBean.getQuantity());
            voListBean.setProductName(itemsBean.getProductName());
            voListBean.setProductUrl(itemsBean.getProductUrl());
            voListBean.setRetire(itemsBean.isRetire());
            voListBean.setRetireQuantity(itemsBean.getRetireQuantity());
            voListBean.setReturnPrice(itemsBean.getReturnPrice());
            voListBean.setSellPrice(itemsBean.getSellPrice());
            voListBean.setSharePrice(itemsBean.getSharePrice());
            voListBean.setSpec(itemsBean.getSpec());
            voListBean.setUnit(itemsBean.getUnit());

            if (isReturn) {
                voListBean.setReturnCount(itemsBean.getRetireQuantity());
            } else {
                voListBean.setReturnCount(itemsBean.getReturnCount());
            }
            voListBean.setSelect(false);
            voListBeans.add(voListBean);
        }
        applyBean.setVoList(voListBeans);
        return applyBean;
    }

    /**
     * Sends a buy-again request for orderNo. On success it posts the cart-tab switch and
     * cart-refresh events, then starts HomeActivity.
     */
    private void buyAgain() {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).buyAgain(orderNo), new ResponseSubscriber<HttpResult<String>>() {
            @Override
            public void onSuccessResponse(HttpResult<String> values) {
                // Both events are posted before HomeActivity is started.
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
                EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
                startActivity(new Intent(OrderDetailActivity.this, HomeActivity.class));
            }

            @Override
            public boolean onErrorResponse(int errCode, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Confirmation dialog. Only a click on the view with id btnLeft goes on to fetch the cancel
     * reasons.
     */
    private void showCancelOrder() {
        AppDialogUtil.showAppCustomDialog(this, "确定取消订单？", "确认", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btnLeft) {
                    getCancleOrderStatus();
                }
            }
        });
    }

    /**
     * Loads the cancel reasons, passes their names to CancelOrderDialog, and cancels the order
     * with the reason the user confirms.
     */
    private void getCancleOrderStatus() {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).cancleOrderStatus(), new ResponseSubscriber<HttpResult<List<CancleOrderStatus>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<CancleOrderStatus>> values) {
                List<CancleOrderStatus> data = values.getData();
                List<String> list = new ArrayList<>();
                // getData must be non-null. Each entry adds its getName text to the list in the
                // order received.
                for (int i = 0; i < data.size(); i++) {
                    list.add(data.get(i).getName());
                }

                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(OrderDetailActivity.this, list);
                cancelOrderDialog.show(getSupportFragmentManager(), "cancelOrderDialog");

                // The dialog's confirm callback passes the chosen reason string to cancleOrder.
                cancelOrderDialog.setOnAffirmClickListener(new CancelOrderDialog.ClickListener() {
                    @Override
                    public void onAffirmClickListener(String status) {
                        cancleOrder(status);
                    }
                });
            }

            @Override
            public boolean onErrorResponse(int errCode, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Sends the cancel for orderNo with the chosen reason. On success it reloads the detail and
     * posts 'cancle_order' on the 'order_status_change' tag.
     */
    private void cancleOrder(String status) {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).cancleOrder(orderNo, status), new ResponseSubscriber<HttpResult<Object>>() {
            @Override
            public void onSuccessResponse(HttpResult<Object> values) {
                // If the new status is no longer 10, the reload hides the payment bar and does not
                // call initCountDownTimer.
                getOrderDetail();
                // This activity's own subscriber on that tag does not act on 'cancle_order', so
                // this post does not close the screen.
                EventBus.getDefault().post("cancle_order", "order_status_change");
            }

            @Override
            public boolean onErrorResponse(int errCode, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Builds one GoodsBean per item, holding only the code, name and image URL, and opens
     * EvaluateActivity with them and orderNo.
     */
    private void goEvaluate() {
        List<OrderDetailBean.ItemsBean> items = orderDetailBean.getItems();
        ArrayList<GoodsBean> objects = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setProductCode(items.get(i).getProductCode());
            goodsBean.setProductName(items.get(i).getProductName());
            goodsBean.setProductUrl(items.get(i).getProductUrl());
            objects.add(goodsBean);
        }


        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderNo_key", orderNo);
        intent.putParcelableArrayListExtra("key_goods", objects);
        startActivity(intent);
    }

    /**
     * After the user confirms, withdraws the return by afterSellNo. On success it reloads the
     * return detail and posts 'withdraw_single_back' on 'order_status_change'.
     */
    private void cancelAfterSellNo() {
        AppDialogUtil.showAppCommonDialog(this, "确定撤回退单？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitManager.doHttpRequest(OrderDetailActivity.this, true, RetrofitManager.getRetrofitService(OrdersService.class).cancelAfterSellNo(afterSellNo), new ResponseSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<String> values) {
                        // The reload redraws the progress strip and bottom buttons, hiding the
                        // withdraw button once the status is no longer 23.
                        getAfterSellDetail();
                        EventBus.getDefault().post("withdraw_single_back", "order_status_change");
                    }

                    @Override
                    public boolean onErrorResponse(int errCode, String msg) {
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                });
            }
        });
    }


    /**
     * A null or empty number does nothing. Otherwise a dialog shows the number, and its button
     * opens the dialer.
     */
    private void callTel(final String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            return;
        }
        AppDialogUtil.showNormalDialog(this, telephone, "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and needs no call permission; the user
                // still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getPrimaryColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.pl_white;
    }

    //接收通知
    @Subscriber(tag = "order_status_change")
    public void eventBusOrderStatusChangeListener(String event) {
        // Only 'evaluate_succeed' closes the screen. Other strings on this tag, including the two
        // this activity posts, fall through the switch.
        switch (event) {
            case "evaluate_succeed":
                //订单评价
                finish();
                break;
        }
    }


    /**
     * Any post on 'tag_refund_order' closes the screen, and the payload is ignored.
     */
    @Subscriber(tag = "tag_refund_order")
    public void refundOrder(String object) {
        //退款成功
        finish();
    }


    //接收微信支付结果
    @Subscriber(tag = "tag_payment_succeed")
    public void paySucceed(Object object) {
        //支付成功
        PayUtils.paySucceed(2);

        // Closes the detail after PayUtils.paySucceed has run.
        finish();
    }

    /**
     * A cancelled payment is passed to PayUtils.payCancel with the same value 2 used in the pay
     * call, and the screen stays open.
     */
    @Subscriber(tag = "tag_payment_cancel")
    public void payCancel(Object object) {
        //取消支付
        PayUtils.payCancel(2);

    }

}
