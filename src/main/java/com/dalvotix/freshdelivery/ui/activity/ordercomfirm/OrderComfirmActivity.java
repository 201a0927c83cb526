/*
 * Drives the order confirmation screen for one pre-order. It reads a pre-order number and an
 * address/shop bean from the launching intent, fetches the priced order, and renders the delivery
 * or pickup mode, the goods, the remark tags and the fee breakdown. Each user change (mode,
 * points, bagging, coupon) is sent to the server through RetrofitManager. Every priced response
 * comes back through onSuccess, which redraws the whole screen from the returned OrderAmountBean.
 * A time slot picked in a dialog must exist before checkSubmitOrder lets submitOrder run, and the
 * submit response opens a payment dialog whose dismissal or payment events close the activity.
 */
package com.dalvotix.freshdelivery.ui.activity.ordercomfirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.utils.ImageUtil;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrderComfirmService;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.AddressShopBean;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostSelectedCoupons;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostSubmitOrder;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostUsing;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.DeliveredTime;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.OrderAmountBean;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.SubmitOrderBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils;
import com.dalvotix.freshdelivery.util.PayUtils;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.TrapezoidButton;
import com.dalvotix.freshdelivery.widget.dialog.CouponDialog;
import com.dalvotix.freshdelivery.widget.dialog.PaymentDialog;
import com.dalvotix.freshdelivery.widget.dialog.TimingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;

/**
 * Views are bound by ButterKnife from activity_order_comfirm. The screen's state is held in
 * orderAmountBean (the last server pricing), in deliveryType and billFeeType (the allowed and
 * current mode), and in the userSelect* fields (the chosen slot).
 */
public class OrderComfirmActivity extends BaseAppActivity {

    @BindView (R.id.to_shopping_cart)
    TextView toShoppingCart;
    @BindView (R.id.layout_pick_address)
    RelativeLayout layoutPickAddress;
    @BindView (R.id.pick_address_provinces)
    TextView pickAddressProvinces;
    @BindView (R.id.pick_address_detail)
    TextView pickAddressDetail;
    @BindView (R.id.tv_shop)
    TextView tvShop;
    /**
     * Two-position switch: position 0 is delivery (billFeeType 1) and position 1 is pickup
     * (billFeeType 2). initSendView and initPickView move its selection to match the field.
     */
    @BindView (R.id.trapezoidbutton)
    TrapezoidButton trapezoidbutton;
    @BindView (R.id.time_type)
    TextView timeType;
    @BindView (R.id.select_time)
    TextView selectTime;
    @BindView (R.id.layout_send_address)
    RelativeLayout layoutSendAddress;
    @BindView (R.id.tv_address_provinces)
    TextView tvAddressProvinces;
    @BindView (R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView (R.id.user_name)
    TextView userName;
    @BindView (R.id.user_phone)
    TextView userPhone;
    @BindView (R.id.address_arrow)
    ImageView addressArrow;
    @BindView (R.id.layout_single_product)
    RelativeLayout layoutSingleProduct;
    @BindView (R.id.product_icon)
    ImageView productIcon;
    @BindView (R.id.product_name)
    TextView productName;
    @BindView (R.id.product_weight)
    TextView productWeight;
    @BindView (R.id.product_price)
    TextView productPrice;
    @BindView (R.id.product_count)
    TextView productCount;
    @BindView (R.id.layout_more_product)
    RelativeLayout layoutMoreProduct;
    @BindView (R.id.layout_products)
    LinearLayout layoutProducts;
    @BindView (R.id.btn_label)
    QMUIRoundButton btnLabel;
    @BindView (R.id.layout_label)
    LinearLayout layoutLabel;

    //备注
    @BindView (R.id.head_remark)
    TextView headRemark;
    @BindView (R.id.image_remarks)
    ImageView imageRemarks;
    /**
     * Holds one tag per server remark. Tapping a tag appends its text to etRemark, and the
     * image_remarks arrow toggles this layout's height between wrap_content and 80dp.
     */
    @BindView (R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView (R.id.et_remark)
    EditText etRemark;
    /**
     * Shows the trimmed remark length, refreshed by the TextWatcher set up in initEdit.
     */
    @BindView (R.id.tv_remarks_count)
    TextView tvRemarksCount;

    //价格部分
    @BindView (R.id.order_price)
    TextView orderPrice;
    @BindView (R.id.discounts_price)
    TextView discountsPrice;
    @BindView (R.id.send_fee)
    TextView sendFee;
    @BindView (R.id.packing_bag)
    TextView packingBag;
    @BindView (R.id.amount_of_activity)
    TextView amountOfActivity;
    @BindView (R.id.layout_no_coupon)
    RelativeLayout layoutNoCoupon;
    @BindView (R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    /**
     * The tag of this image, "select" or "unselect", is written in initGoodsPrice and read back in
     * onViewClicked to decide whether a tap applies or removes the coupon; scoreImage and
     * packingBagImage work the same way.
     */
    @BindView (R.id.coupon_image)
    ImageView couponImage;
    @BindView (R.id.tv_please_choose)
    TextView tvPleaseChoose;
    @BindView (R.id.btn_coupon_fee)
    QMUIRoundButton btnCouponFee;
    @BindView (R.id.layout_select_coupon)
    LinearLayout layoutSelectCoupon;
    @BindView (R.id.layout_packing_bag)
    RelativeLayout layoutPackingBag;
    @BindView (R.id.tv_packing_bag)
    TextView tvPackingBag;
    @BindView (R.id.packing_bag_image)
    ImageView packingBagImage;
    @BindView (R.id.score_image)
    ImageView scoreImage;
    @BindView (R.id.tv_score)
    TextView tvScore;
    @BindView (R.id.score)
    TextView score;
    @BindView (R.id.layout_packing_bag_fee)
    RelativeLayout layoutPackingBagFee;
    @BindView (R.id.packing_bag_fee)
    TextView packingBagFee;
    @BindView (R.id.total_price)
    TextView totalPrice;
    @BindView (R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView (R.id.shipping_fee)
    TextView shippingFee;
    @BindView (R.id.line)
    View line;
    @BindView (R.id.btn_submit_order)
    QMUIButton btnSubmitOrder;
    @BindView (R.id.top)
    View top;

    //订单数据
    private AddressShopBean addressShopBean;
    /**
     * Comes from the intent extra "key_preorderno"; the pricing, mode, point, bagging and coupon
     * requests are all keyed by it.
     */
    private String preOrderNo;
    /**
     * Latest pricing from the server, replaced by each onSuccess. submitOrder, the coupon handlers
     * and getDeliveredTime read it, and most of them return early while it is null.
     */
    private OrderAmountBean orderAmountBean;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_comfirm, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Puts the screen in delivery mode before any pricing arrives; onSuccess later switches to
        // the server's billFeeType through initOrderMode.
        initTopBar();
        initSendPickListener();
        initSendView();
        initEdit();
    }

    /**
     * 输入框监听
     */
    private void initEdit() {
        // Shows the remark cursor only while the soft keyboard is visible, and hides it when the
        // keyboard closes.
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {

            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int height) {
                if (keyboardVisible) {
                    etRemark.setCursorVisible(true);
                } else {
                    etRemark.setCursorVisible(false);
                }
                return false;
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  ab " shows 2/100字. It is a display only;
                // nothing here stops input past 100.
                int length = s.toString().trim().length();
                tvRemarksCount.setText(length + "/100字");
            }
        });
    }

    /**
     * 配送／自提的切换动画监听事件
     */
    private void initSendPickListener() {
        // The switch only changes the mode when the order allows both modes. Otherwise a tap on
        // the unsupported side shows a toast, with no request sent and billFeeType left unchanged.
        trapezoidbutton.setOnItemSelectListener(new TrapezoidButton.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                //切换的前提只有配送和自提都支持的条件下显示
                if (deliveryType == DELIVERY_TYPE_ALL) {
                    // Tapping the mode that is already active returns without a request. Otherwise
                    // the chosen slot is cleared, because slots are fetched per billFeeType in
                    // getDeliveredTime, and checkSubmitOrder will then ask for a new one.
                    switch (position) {
                        case 0:
                            if (billFeeType == 1) {
                                return;
                            }

                            //清除已选时间
                            userSelectDateName = null;
                            userSelectTime = null;
                            // The field billFeeType only changes after the server accepts, in
                            // saveDistributionMode's success callback.
                            saveDistributionMode(1);
                            break;
                        case 1:
                            if (billFeeType == 2) {
                                return;
                            }

                            //清除已选时间
                            userSelectDateName = null;
                            userSelectTime = null;
                            saveDistributionMode(2);
                            break;
                        default:
                            break;
                    }
                } else if (deliveryType == DELIVERY_TYPE_DELIVERY) {
                    //type=1,该订单不支持到店自提
                    if (position == 1) {
                        ToastUtil.showShort(OrderComfirmActivity.this, "该订单不支持到店自提");
                    }
                } else if (deliveryType == DELIVERY_TYPE_PICK) {
                    //不支持配送上门
                    if (position == 0) {
                        ToastUtil.showShort(OrderComfirmActivity.this, "该订单不支持配送上门");
                    }
                }
            }
        });
    }

    /**
     * 修改配送方式，改变运费和订单价格
     */
    private void saveDistributionMode(final int billFeeType) {
        // The loading dialog opened here is hidden in onErrorResponse on failure. On success it
        // stays up into getOrderAmount, whose onCompleteRequest hides it.
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(OrderComfirmService.class).saveDistributionMode(preOrderNo, billFeeType), new ResponseSubscriber<HttpResult<Object>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                // The parameter shadows the field, so the field is written through the outer this.
                // initOrderMode then redraws the mode before the fresh prices are fetched.
                OrderComfirmActivity.this.billFeeType = billFeeType;
                initOrderMode();
                //信息修改后调获取金额
                getOrderAmount();
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                showLoading(false);
                return false;
            }
        });
    }

    /**
     * 判断是专业配送还是到店自提
     */
    private void initOrderMode() {
        // Values other than 1 and 2, such as 0, leave the current mode's views untouched.
        if (billFeeType == 1) {
            //配置上门
            initSendView();
        } else if (billFeeType == 2) {
            //到店自提
            initPickView();
        }
    }

    /**
     * 降配送上门部分渲染为显示
     */
    private void initSendView() {
        // Sets billFeeType as well, so calling this directly, as initView does, keeps the field
        // and the switch in agreement.
        billFeeType = 1;
        trapezoidbutton.setSelectLeft();
        layoutSendAddress.setVisibility(View.VISIBLE);
        layoutPickAddress.setVisibility(View.GONE);
        timeType.setText("配送时间");
        //未选择时间时的提示
        if (userSelectTime == null || userSelectDateName == null) {
            // The hint is written only when no slot is chosen, so an existing choice stays visible
            // in selectTime. After a mode switch the slot has been cleared, so the hint returns.
            selectTime.setText("请选择送达时间");
        }

        // Delivery shows layoutPackingBagFee and hides layoutPackingBag; initPickView swaps the
        // two.
        layoutPackingBagFee.setVisibility(View.VISIBLE);
        layoutPackingBag.setVisibility(View.GONE);
    }

    /**
     * 将自提部分渲染为显示
     */
    private void initPickView() {
        // Mirror of initSendView for pickup: billFeeType 2, the right half of the switch, the shop
        // address panel and the pickup hint.
        billFeeType = 2;
        trapezoidbutton.setSelectRight();
        layoutSendAddress.setVisibility(View.GONE);
        layoutPickAddress.setVisibility(View.VISIBLE);
        timeType.setText("自提时间");
        if (userSelectTime == null || userSelectDateName == null) {
            selectTime.setText("请选择自提时间");
        }

        layoutPackingBagFee.setVisibility(View.GONE);
        layoutPackingBag.setVisibility(View.VISIBLE);
    }

    private void initTopBar() {
        //显示导航栏下划线
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("订单确认");
    }


    /**
     * Reads the two intent extras, fills both address panels from the bean, then requests pricing.
     * With no bean, the address views keep their layout contents and checkSubmitOrder later
     * returns without submitting.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //获取订单号
        preOrderNo = getIntent().getStringExtra("key_preorderno");
        //获取对象
        addressShopBean = getIntent().getParcelableExtra("key_address_shop");
        //默认选择地址，自提门店
        initAddressShop();
        //获取数据
        getOrderAmount();
    }

    /**
     * 配置收货地址&自提门店
     */
    private void initAddressShop() {
        if (addressShopBean == null) {
            return;
        }

        //标签
        if (TextUtils.isEmpty(addressShopBean.getLabel())) {
            btnLabel.setVisibility(View.GONE);
        } else {
            btnLabel.setVisibility(View.VISIBLE);
            btnLabel.setText(addressShopBean.getLabel());
        }

        //地址
        tvAddressProvinces.setText(addressShopBean.getArea());
        tvAddressDetail.setText(addressShopBean.getBaseAddress());
        //名字电话
        userName.setText(addressShopBean.getReceiveName());
        // The receiver's mobile is shown through PengUtils.getPhoneNumnerShow rather than as
        // stored.
        userPhone.setText(PengUtils.getPhoneNumnerShow(addressShopBean.getReceiveMobile()));

        //==========自提
        //地址
        pickAddressProvinces.setText(addressShopBean.getArea());
        // The pickup panel reuses the same area text as the delivery panel, but with the shop's
        // own detail address.
        pickAddressDetail.setText(addressShopBean.getShopAddrDetail());
        //名称
        tvShop.setText("自提门店：" + addressShopBean.getShopName());
    }

    private void getOrderAmount() {
        // Loading is shown here and hidden in onCompleteRequest. The response is handled by
        // onSuccess, as are those of usingPoint, usingBaggingFee and selectedCoupons.
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(OrderComfirmService.class).getOrderAmount(preOrderNo), new ResponseSubscriber<HttpResult<OrderAmountBean>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                onSuccess(httpResult);
            }

            @Override
            public void onCompleteRequest() {
                showLoading(false);
            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                return false;
            }
        });
    }

    //全局变量业务逻辑
    // type=0，该订单支持到店自提和配送上门两种配送方式
    // type=1,该订单不支持到店自提
    // type=2,该订单不支持配送上门
    private static final int DELIVERY_TYPE_ALL = 0;
    private static final int DELIVERY_TYPE_DELIVERY = 1;
    private static final int DELIVERY_TYPE_PICK = 2;
    /**
     * Stays DELIVERY_TYPE_ALL until the first pricing response sets it, so both sides of the
     * switch react before data loads.
     */
    private int deliveryType = DELIVERY_TYPE_ALL;
    //	0：不限 1：配送上门 2：到店自提
    private int billFeeType = 1;
    //用户选择的时间
    private String userSelectDateName = null;
    /**
     * Set by the timing dialog's OnSelect, and with the defaults chosen in showTimingDialog.
     */
    private String userSelectDateStr = null;
    /**
     * userSelectDateName is the display name shown in selectTime and checked before submit, and
     * userSelectTime is the slot. Both are null until chosen or defaulted in showTimingDialog, and
     * a mode switch resets them to null.
     */
    private String userSelectTime = null;

    /**
     * Shared handler for every pricing response. The field is assigned before the null check, so a
     * response without data clears orderAmountBean and leaves the views as they were. Otherwise
     * deliveryType and billFeeType come from the server, and the mode, goods, remarks and prices
     * are all redrawn.
     */
    public void onSuccess(HttpResult httpResult) {
        this.orderAmountBean = (OrderAmountBean) httpResult.getData();
        if (orderAmountBean == null) {
            return;
        }

        deliveryType = orderAmountBean.getDeliveryType();
        billFeeType = orderAmountBean.getBillFeeType();

        //配送方式
        initOrderMode();
        //商品
        initGoods();
        //备注
        initRemarks();
        //订单金额
        initGoodsPrice();
    }

    /**
     * 渲染备注
     */
    private void initRemarks() {
        // With no remark list from the server, no tags are built and any earlier adapter stays in
        // place.
        if (orderAmountBean.getRemarkList() == null) {
            return;
        }

        final List<String> tabs = new ArrayList<>();
        List<OrderAmountBean.RemarkListBean> remarkList = orderAmountBean.getRemarkList();
        for (int i = 0; i < remarkList.size(); i++) {
            tabs.add(remarkList.get(i).getContent());
        }
        TagAdapter tagAdapter = new TagAdapter<String>(tabs) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated with attachToRoot false, so the adapter returns the view and
                // TagFlowLayout adds it.
                TextView view = (TextView) LayoutInflater.from(OrderComfirmActivity.this).inflate(R.layout.word_wrap_view_item_remark, flowlayout, false);
                view.setText(o);
                return view;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                //多选
            }
        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Appends the tag text and a full-width semicolon to the trimmed current text:
                // with "A " in the box, tapping tag "B" gives "AB；". Replacing the text also
                // refreshes the counter through the TextWatcher.
                String value = etRemark.getText().toString().trim();
                etRemark.setText(value + tabs.get(position) + "；");
                return true;
            }
        });
    }

    /**
     * 渲染订单各项价格
     */
    private void initGoodsPrice() {
        orderPrice.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getProductFee()));
        discountsPrice.setText("-¥" + PengUtils.getMoneyShow(orderAmountBean.getCouponFee()));

        //实付配送费 = 配送费 - 配送费减免
        int shippingFeeValue = orderAmountBean.getFreight() - orderAmountBean.getFreightRemission();
        // shippingFeeValue is freight minus freightRemission, e.g. 800 − 300 = 500. It is reused
        // at the end of this method, where 0 shows the free-delivery label instead of an amount.
        sendFee.setText("¥" + PengUtils.getMoneyShow(shippingFeeValue));

        packingBag.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getBaggingFee()));
        amountOfActivity.setText("-¥" + PengUtils.getMoneyShow(orderAmountBean.getPromotionalOffers()));

        //可用的优惠卷
        if (orderAmountBean.getCouponList() == null || orderAmountBean.getCouponList().size() == 0) {
            // With no coupons at all, the no-coupon row is shown. Otherwise the coupon row shows
            // either the please-choose prompt or a label for the applied coupon.
            layoutCoupon.setVisibility(View.GONE);
            layoutNoCoupon.setVisibility(View.VISIBLE);
        } else {
            layoutCoupon.setVisibility(View.VISIBLE);
            layoutNoCoupon.setVisibility(View.GONE);

            // getCoupons() holds the applied coupon code; empty means none is applied, and the
            // checkbox tag becomes "unselect".
            if (TextUtils.isEmpty(orderAmountBean.getCoupons())) {
                tvPleaseChoose.setVisibility(View.VISIBLE);
                btnCouponFee.setVisibility(View.GONE);
                couponImage.setTag("unselect");
                couponImage.setBackgroundResource(R.drawable.checkbox_unselect);
            } else {
                tvPleaseChoose.setVisibility(View.GONE);
                btnCouponFee.setVisibility(View.VISIBLE);

                //遍历获取字段
                String text = null;
                String couponNos = orderAmountBean.getCoupons();
                List<OrderAmountBean.CouponListBean> couponList = orderAmountBean.getCouponList();
                if (couponList != null) {
                    // Looks for the entry whose couponCode equals the applied code. Type 1 gives a
                    // flat-off label from money, and type 2 a threshold label from moneyThreshold
                    // and money. With no match or another type, text stays null; with several
                    // matches, the last one wins.
                    for (int i = 0; i < couponList.size(); i++) {
                        if (couponNos.equals(couponList.get(i).getCouponCode())) {
                            if (couponList.get(i).getCouponType() == 1) {
                                //立减
                                text = "立减" + PengUtils.getMoneyShowInt(couponList.get(i).getMoney()) + "元";
                            } else if (couponList.get(i).getCouponType() == 2) {
                                //满减
                                text = "满" + PengUtils.getMoneyShowInt(couponList.get(i).getMoneyThreshold()) + "减" + PengUtils.getMoneyShowInt(couponList.get(i).getMoney()) + "元";
                            }
                        }
                    }
                }
                btnCouponFee.setText(text);
                couponImage.setTag("select");
                couponImage.setBackgroundResource(R.drawable.checkbox_select);

            }
        }

        //可用的积分
        tvScore.setText("当前可用" + orderAmountBean.getPoint() + "积分抵现");
        score.setText("-¥" + PengUtils.getMoneyShow(orderAmountBean.getPointDeduction()));
        // The server flags isIsPoint and isIsBagging set both the checkbox image and the tag that
        // onViewClicked reads on the next tap, so the boxes always reflect the server's answer.
        if (orderAmountBean.isIsPoint()) {
            scoreImage.setTag("select");
            scoreImage.setBackgroundResource(R.drawable.checkbox_select);
        } else {
            scoreImage.setTag("unselect");
            scoreImage.setBackgroundResource(R.drawable.checkbox_unselect);
        }

        //包装袋费
        packingBagFee.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getBaggingFee()));
        if (orderAmountBean.isIsBagging()) {
            packingBagImage.setTag("select");
            packingBagImage.setBackgroundResource(R.drawable.checkbox_select);
        } else {
            packingBagImage.setTag("unselect");
            packingBagImage.setBackgroundResource(R.drawable.checkbox_unselect);
        }
        // The total is the server's totalFee; it is not summed from the rows shown above.
        totalPrice.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getTotalFee()));
        if (shippingFeeValue == 0) {
            shippingFee.setText("免配送费");
        } else {
            shippingFee.setText("配送费¥" + PengUtils.getMoneyShow(shippingFeeValue));
        }
    }

    /**
     * 渲染商品，一个或多个
     */
    private void initGoods() {
        List<OrderAmountBean.ItemsCheckBean> itemsCheck = orderAmountBean.getItemsCheck();
        // An empty or missing item list hides both product layouts. One item gets the detailed
        // row, and two or more get a strip of thumbnails.
        if (itemsCheck == null || itemsCheck.size() == 0) {
            layoutSingleProduct.setVisibility(View.GONE);
            layoutMoreProduct.setVisibility(View.GONE);
        } else if (itemsCheck.size() == 1) {
            initSingleProduct(itemsCheck);
        } else {
            initProducts(itemsCheck);
        }
    }

    private void initSingleProduct(List<OrderAmountBean.ItemsCheckBean> beans) {
        layoutSingleProduct.setVisibility(View.VISIBLE);
        layoutMoreProduct.setVisibility(View.GONE);
        // If the first entry is null, the row is still shown but keeps its previous contents.
        OrderAmountBean.ItemsCheckBean itemsCheckBean = beans.get(0);
        if (itemsCheckBean == null) {
            return;
        }
        ImageUtil.loadImage(this, itemsCheckBean.getProductUrl(), productIcon);
        productName.setText(itemsCheckBean.getProductName());
        productWeight.setText(itemsCheckBean.getSpec());
        productPrice.setText("¥" + PengUtils.getMoneyShow(itemsCheckBean.getSellPrice()));
        productCount.setText("X" + itemsCheckBean.getQuantity());
    }

    private void initProducts(List<OrderAmountBean.ItemsCheckBean> beans) {
        // The strip is cleared first, so redrawing after each pricing response does not stack
        // thumbnails.
        layoutSingleProduct.setVisibility(View.GONE);
        layoutMoreProduct.setVisibility(View.VISIBLE);
        //清空
        layoutProducts.removeAllViews();
        //最多只展示4个
        int length = 4;
        // Caps thumbnails at four: 6 items give 4 images, and 3 items give 3.
        if (beans.size() < length) {
            length = beans.size();
        }
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(this);
            // Each thumbnail is a 50dp square with a 7dp right margin, converted to pixels by
            // QMUIDisplayHelper.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, 50), QMUIDisplayHelper.dp2px(this, 50));
            layoutParams.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 7), 0);
            imageView.setLayoutParams(layoutParams);
            ImageUtil.loadImage(this, beans.get(i).getProductUrl(), imageView);
            layoutProducts.addView(imageView);
        }
    }

    private static final String TAG_SELECT = "select";
    private static final String TAG_UNSELECT = "unselect";
    //箭头
    private String TAG_BOTTOM = "bottom";
    /**
     * The remark arrow's tag toggles between these two values; see the image_remarks case in
     * onViewClicked.
     */
    private String TAG_TOP = "top";

    /**
     * layout_send_address and top are bound here but reach the default branch and do nothing.
     */
    @OnClick({R.id.layout_send_address, R.id.top, R.id.to_shopping_cart, R.id.select_time, R.id.score_image, R.id.packing_bag_image, R.id.layout_select_coupon, R.id.image_remarks, R.id.coupon_image, R.id.btn_submit_order})
    public void onViewClicked(View view) {
        // When PengUtils.isSameTime() returns true, the click is dropped before any branch runs.
        if (PengUtils.isSameTime()) {
            return;
        }

        switch (view.getId()) {
            case R.id.to_shopping_cart:
                finish();

                break;
            case R.id.select_time:
                getDeliveredTime();
                break;
            case R.id.score_image:
                // "unselect" asks the server to apply points and "select" asks it to remove them.
                // The response redraws the box and resets the tag.
                if (scoreImage.getTag().equals(TAG_UNSELECT)) {
                    usingPoint(true);
                } else if (scoreImage.getTag().equals(TAG_SELECT)) {
                    usingPoint(false);
                }
                break;
            case R.id.packing_bag_image:
                if (packingBagImage.getTag().equals(TAG_UNSELECT)) {
                    usingBaggingFee(true);
                } else if (packingBagImage.getTag().equals(TAG_SELECT)) {
                    usingBaggingFee(false);
                }
                break;
            case R.id.layout_select_coupon:
                //查看优惠卷弹框
                showCouponDialog();
                break;
            case R.id.coupon_image:
                // With no coupon applied, the tap opens the coupon list. With one applied, the tag
                // decides whether the same code is deselected or selected again.
                if (orderAmountBean == null) {
                    return;
                }

                //优惠卷点击
                if (orderAmountBean.getCoupons() == null || orderAmountBean.getCoupons().length() == 0) {
                    //不使用优惠卷
                    showCouponDialog();
                } else {
                    //使用优惠卷//修改状态
                    if (couponImage.getTag().equals(TAG_SELECT)) {
                        selectedCoupons(false, orderAmountBean.getCoupons());
                    } else if (couponImage.getTag().equals(TAG_UNSELECT)) {
                        selectedCoupons(true, orderAmountBean.getCoupons());
                    }
                }
                break;
            case R.id.image_remarks:
                // "bottom" expands the tag layout to wrap_content and flips the arrow up. "top"
                // collapses it back to 80dp with the arrow down.
                if (imageRemarks.getTag().equals(TAG_BOTTOM)) {
                    imageRemarks.setImageResource(R.mipmap.menu_arrow_top);
                    imageRemarks.setTag(TAG_TOP);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    flowlayout.setLayoutParams(layoutParams);
                } else if (imageRemarks.getTag().equals(TAG_TOP)) {
                    imageRemarks.setImageResource(R.mipmap.menu_arrow_bottom);
                    imageRemarks.setTag(TAG_BOTTOM);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 80));
                    flowlayout.setLayoutParams(layoutParams);
                }

                break;
            case R.id.btn_submit_order:
                //提交订单
                checkSubmitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the last pricing (coupon, bagging, points, shop code), the current
     * mode, the address id, the trimmed remark and the chosen slot. It also adds one item per
     * checked product, with its code, quantity and sell price.
     */
    private void submitOrder() {
        PostSubmitOrder postSubmitOrder = new PostSubmitOrder();
        postSubmitOrder.setChannelSource(2);
        postSubmitOrder.setBillFeeType(billFeeType);
        postSubmitOrder.setCoupons(orderAmountBean.getCoupons());
        postSubmitOrder.setIsBagging(orderAmountBean.isIsBagging());
        postSubmitOrder.setIsPoint(orderAmountBean.isIsPoint());
        postSubmitOrder.setReceiveAddrId(addressShopBean.getId());
        postSubmitOrder.setRemarks(etRemark.getText().toString().trim());
        postSubmitOrder.setShopCode(orderAmountBean.getShopCode());
        // The date sent is userSelectDateStr, from the dialog's OnSelect or its defaults, not the
        // display name checked in checkSubmitOrder.
        postSubmitOrder.setWantDistributionDate(userSelectDateStr);
        postSubmitOrder.setWantDistributionTime(userSelectTime);

        List<PostSubmitOrder.ItemsBean> itemsBeans = new ArrayList<>();
        List<OrderAmountBean.ItemsCheckBean> itemsCheck = orderAmountBean.getItemsCheck();
        for (int i = 0; i < itemsCheck.size(); i++) {
            PostSubmitOrder.ItemsBean itemsBean = new PostSubmitOrder.ItemsBean();
            itemsBean.setProductCode(itemsCheck.get(i).getProductCode());
            itemsBean.setQuantity(itemsCheck.get(i).getQuantity());
            itemsBean.setSellPrice(itemsCheck.get(i).getSellPrice());
            itemsBeans.add(itemsBean);
        }
        postSubmitOrder.setItems(itemsBeans);

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrderComfirmService.class).submitOrder(postSubmitOrder), new ResponseSubscriber<HttpResult<SubmitOrderBean>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                SubmitOrderBean submitOrderBean = (SubmitOrderBean) httpResult.getData();
                if (submitOrderBean == null) {
                    return;
                }

                // The countdown is 30 × 60 × 1000 = 1,800,000 ms, or 30 minutes. The amount is
                // totalFee from the pricing held at submit time.
                showPaymentDialog(30 * 60 * 1000, orderAmountBean.getTotalFee(), submitOrderBean.getOrderNo());
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                return false;
            }
        });
    }

    /**
     * 确认提交订单
     */
    private void checkSubmitOrder() {
        // The slot check comes first, and the confirm button of its dialog fetches slots for the
        // current mode. Only after that are the data fields checked.
        if (userSelectDateName == null || userSelectTime == null) {
            //时间未选择
            String msg = "";
            // For a billFeeType other than 1 or 2, the dialog message stays empty.
            if (billFeeType == 1) {
                //配送
                msg = "请选择送达时间";
            } else if (billFeeType == 2) {
                msg = "请选择自提时间";
            }
            AppDialogUtil.showAppCommonDialog(OrderComfirmActivity.this, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDeliveredTime();
                }
            });
            return;
        }

        if (orderAmountBean == null) {
            return;
        }

        // Both data checks return silently. Next, if coupons exist but none is applied, a dialog
        // states how many can be used and lets the user submit without one or open the coupon
        // dialog; otherwise the order is submitted directly.
        if (addressShopBean == null) {
            return;
        }

        //检查优惠卷
        if (orderAmountBean.getCouponList() != null && orderAmountBean.getCouponList().size() > 0 && TextUtils.isEmpty(orderAmountBean.getCoupons())) {
            //不使用优惠卷
            AppDialogUtil.showAppCommonDialog(OrderComfirmActivity.this, "您有" + orderAmountBean.getCouponList().size() + "张优惠券可用，确认本单不使用任何优惠券？", "不使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提交订单
                    submitOrder();
                }
            }, "去看看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCouponDialog();
                }
            });
        } else {
            //提交订单
            submitOrder();
        }

    }

    /**
     * 显示支付弹窗
     */
    private void showPaymentDialog(long countdownTime, int money, final String orderNo) {
        PaymentDialog paymentDialog = new PaymentDialog(this, countdownTime, money);
        paymentDialog.show(getSupportFragmentManager(), "paymentDialog");
        // Passed unchanged to PayUtils.wechatPay together with the order number and amount.
        final int orderType = 0;
        paymentDialog.setOnSelectListener(new PaymentDialog.OnListener() {
            @Override
            public void onWechat() {
                PayUtils.wechatPay(OrderComfirmActivity.this, orderNo, money, orderType);
            }

            @Override
            public void onAlipay() {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal of the payment dialog finishes the activity, whether or not a
                // payment was started.
                finish();
            }
        });
    }

    /**
     * 使用积分抵现
     */
    private void usingPoint(boolean isUsing) {
        // Sends the desired state. The checkbox only changes once the returned pricing passes
        // through onSuccess, so a failed request leaves it as it was.
        PostUsing postUsing = new PostUsing();
        postUsing.setPreOrderNo(preOrderNo);
        postUsing.setSelected(isUsing);

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrderComfirmService.class).usingPoint(postUsing), new ResponseSubscriber<HttpResult<OrderAmountBean>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                onSuccess(httpResult);
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                return false;
            }
        });
    }

    /**
     * 使用包装费
     */
    private void usingBaggingFee(boolean isUsed) {
        // Same flow as usingPoint, but for the bagging fee.
        PostUsing postUsing = new PostUsing();
        postUsing.setPreOrderNo(preOrderNo);
        postUsing.setSelected(isUsed);

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrderComfirmService.class).usingBaggingFee(postUsing), new ResponseSubscriber<HttpResult<OrderAmountBean>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                onSuccess(httpResult);
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                return false;
            }
        });
    }

    /**
     * Opens nothing without pricing or with an empty coupon list. The applied code is passed in so
     * the dialog can show it.
     */
    private void showCouponDialog() {
        if (orderAmountBean == null) {
            return;
        }

        List<OrderAmountBean.CouponListBean> couponList = orderAmountBean.getCouponList();
        if (couponList == null || couponList.size() == 0) {
            return;
        }

        CouponDialog couponDialog = new CouponDialog(OrderComfirmActivity.this, couponList, orderAmountBean.getCoupons());
        couponDialog.show(getSupportFragmentManager(), "couponDialog");

        couponDialog.setOnItemClickListener(new CouponDialog.OnItemClick() {
            @Override
            public void onItemClick(String id) {
                //使用优惠卷//修改状态
                selectedCoupons(true, id);
            }
        });
    }

    /**
     * 使用优惠券
     *
     * @param isUsed  是否使用该优惠券 true：使用，false：取消使用
     */
    private void selectedCoupons(boolean isUsed, String couponNos){
        // couponNos is one code, taken from getCoupons() or from the dialog. isUsed false removes
        // it, and the repriced order is redrawn by onSuccess.
        if (orderAmountBean == null) {
            return;
        }

        PostSelectedCoupons postSelectedCoupons = new PostSelectedCoupons();
        postSelectedCoupons.setCouponNos(couponNos);
        postSelectedCoupons.setPreOrderNo(preOrderNo);
        postSelectedCoupons.setSelected(isUsed);

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrderComfirmService.class).selectedCoupons(postSelectedCoupons), new ResponseSubscriber<HttpResult<OrderAmountBean>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                onSuccess(httpResult);
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                return false;
            }
        });
    }


    /**
     * 获取可用的配送时间段
     */
    private void getDeliveredTime() {
        if (orderAmountBean == null) {
            return;
        }

        // Slots are requested for the pricing's shop code and the current billFeeType, so a mode
        // switch changes which slots come back.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrderComfirmService.class).getDeliveredTime(orderAmountBean.getShopCode(), billFeeType), new ResponseSubscriber<HttpResult<List<DeliveredTime>>>() {
            @Override
            public void onSuccessResponse(HttpResult httpResult) {
                // The dialog title follows billFeeType: 1 is delivery, and any other value is
                // pickup.
                List<DeliveredTime> turple = (List<DeliveredTime>) httpResult.getData();

                // 显示选择配送／自提时间
                if (billFeeType == 1) {
                    //配送
                    showTimingDialog("选择送达时间", turple);
                } else {
                    //自提
                    showTimingDialog("选择自提时间", turple);
                }
            }

            @Override
            public void onCompleteRequest() {
            }

            @Override
            public boolean onErrorResponse(int code, String error) {
                return false;
            }
        });
    }

    /**
     * An empty list opens nothing. With no choice made yet, the first date and its first slot are
     * preselected when the first date has a time.
     */
    private void showTimingDialog(String hint, List<DeliveredTime> turple) {
        if (turple == null || turple.isEmpty()) return;
        // The default is written into the fields before the dialog opens. Closing the dialog
        // without picking therefore still leaves the first slot chosen, which passes
        // checkSubmitOrder and is shown by onDismiss. If the first date has no times, nothing is
        // defaulted.
        if ((userSelectDateName == null || userSelectTime == null)
                && turple.get(0).getTimes() != null && !turple.get(0).getTimes().isEmpty()) {
            //默认选第一天
            userSelectDateName = turple.get(0).getDateName();
            userSelectDateStr = turple.get(0).getDateStr();
            //默认选第一个时间段
            userSelectTime = turple.get(0).getTimes().get(0);
        }
        TimingDialog timingDialog = new TimingDialog(OrderComfirmActivity.this, turple, userSelectDateName, userSelectTime);
        timingDialog.setTitle(hint);
        timingDialog.show(getSupportFragmentManager(), "timing");
        timingDialog.setOnSelectListener(new TimingDialog.OnListener() {
            @Override
            public void OnSelect(String date, String dateTime, String time) {
                // Overwrites all three fields, so the sent date (userSelectDateStr) always comes
                // from the same pick as the displayed name.
                userSelectDateName = date;
                userSelectDateStr = dateTime;
                userSelectTime = time;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every close, showing the date name and slot held at that moment.
                selectTime.setText(userSelectDateName + " " + userSelectTime);
            }
        });
    }

    @Override
    public void finish() {
        // Every finish from this screen, including the back-to-cart tap, the payment dialog's
        // dismissal and both payment events, reports result code 3303.
        setResult(3303);
        super.finish();
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    /**
     * 支付成功
     */
    @Subscriber(tag = "tag_payment_succeed")
    public void paySucceed(Object object) {
        //支付成功
        PayUtils.paySucceed(0);
        // Payment success and cancel both arrive as tagged EventBus events; each is reported to
        // PayUtils with 0 before the screen closes.
        finish();
    }

    /**
     * 取消支付
     */
    @Subscriber(tag = "tag_payment_cancel")
    public void payCancel(Object object) {
        //取消支付
        PayUtils.payCancel(0);
        finish();
    }

    //页面加载数据的loading
    private LoadingDialogUtils loadingDialogUtils;

    /**
     * Creates the loading dialog on first use; true shows it and false hides it.
     */
    public void showLoading(boolean type) {
        if (loadingDialogUtils == null) {
            loadingDialogUtils = new LoadingDialogUtils(this);
        }

        if (type) {
            loadingDialogUtils.showLoading();
        } else {
            loadingDialogUtils.hideLoading();
        }
    }
}
