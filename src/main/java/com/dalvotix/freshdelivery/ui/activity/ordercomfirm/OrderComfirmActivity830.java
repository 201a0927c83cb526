/*
 * Runs the order confirmation screen for a pre-order whose number and chosen address arrive as
 * intent extras. The screen loads the order amounts, then renders the coupon state, remark tags,
 * goods rows and price breakdown. The same render path runs again whenever choosing a coupon or
 * toggling point deduction returns a fresh amount bean, so orderAmountBean always holds the last
 * server reply. A delivery slot must be chosen through the timing dialog before submitting, and a
 * successful submit opens a payment dialog. Dismissing that dialog, or a payment success or cancel
 * event arriving, finishes the screen with a fixed result code.
 */
package com.dalvotix.freshdelivery.ui.activity.ordercomfirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.utils.ImageUtil;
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
 * 订单确认页
 */
public class OrderComfirmActivity830 extends BaseAppActivity {
    @BindView(R.id.btn_label)
    QMUIRoundButton btnLabel;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.layout_send_address)
    RelativeLayout layoutSendAddress;
    @BindView(R.id.time_type)
    TextView timeType;
    @BindView(R.id.select_time)
    TextView selectTime;
    @BindView(R.id.layout_send_time)
    RelativeLayout layoutSendTime;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.no_coupon)
    TextView noCoupon;
    @BindView(R.id.coupon_count)
    TextView couponCount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.layout_coupon_price)
    RelativeLayout layoutCouponPrice;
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
    @BindView(R.id.tv_remarks_count)
    TextView tvRemarksCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.total_fee)
    TextView totalFee;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.btn_submit_order)
    QMUIButton btnSubmitOrder;
    @BindView(R.id.head_remark)
    TextView headRemark;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.submit_fee)
    TextView submitFee;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.im_a)
    ImageView imA;
    @BindView(R.id.layout_invoice)
    RelativeLayout layoutInvoice;
    @BindView(R.id.invoice_status)
    TextView invoiceStatus;
    @BindView(R.id.image_remarks)
    ImageView imageRemarks;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.layout_label)
    RelativeLayout layoutLabel;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.shipping_fee)
    TextView shippingFee;
    @BindView(R.id.score_image)
    ImageView scoreImage;

    /**
     * View-tag value meaning the remark tag area is collapsed; changeRemark switches between this
     * and TAG_TOP, and only these two tag values trigger a change.
     */
    private String TAG_BOTTOM = "bottom";
    private String TAG_TOP = "top";
    /**
     * Address read from the intent in initData; it fills the address header and supplies the
     * receive address id at submit time, and a null value blocks checkSubmitOrder.
     */
    private AddressShopBean addressShopBean;
    /**
     * Pre-order number from the intent; it keys the amount, coupon and point requests, so all of
     * them describe the same pending order.
     */
    private String preOrderNo;
    private LoadingDialogUtils loadingDialogUtils;
    /**
     * Latest server snapshot of amounts, coupons, goods and flags; it is replaced by every
     * successful amount, coupon or point request and read back when the order is submitted.
     */
    private OrderAmountBean orderAmountBean;
    /**
     * Fulfilment kind sent with the time-slot request and the order; 1 selects the delivery
     * wording and 2 the pick-up wording. It starts at 1 and nothing in this class changes it.
     */
    private int billFeeType = 1;
    /**
     * Shown date label of the chosen slot; together with userSelectTime it must be non-null before
     * checkSubmitOrder lets the order through.
     */
    private String userSelectDateName = null;
    private String userSelectDateStr = null;
    private String userSelectTime = null;
    /**
     * View-tag values recording whether point deduction is on; initGoodsPrice writes them from the
     * server flag and the score_image click reads them to request the opposite state.
     */
    private final static String TAG_SELECT = "select";
    private final static String TAG_UNSELECT = "unselect";

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_comfirm830, null);
    }

    /**
     * Sets up the title bar and the remark editor; the data load starts separately in initData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
        initEdit();
    }

    /**
     * Wires the remark EditText so its cursor only shows while the soft keyboard is open, and
     * keeps the character counter in sync with the text.
     */
    private void initEdit() {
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
                // The counter uses the trimmed length, so leading and trailing spaces are not
                // counted: "  ab " shows "2/100字".
                int size = s.toString().trim().length();
                tvRemarksCount.setText(size + "/100字");
            }
        });
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);

        mTopBar.setTitle("订单确认");
    }


    /**
     * Reads both intent extras first, because initAddressShop and getOrderAmount depend on them,
     * then shows the address at once while the amounts load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        preOrderNo = getIntent().getStringExtra("key_preorderno");
        addressShopBean = getIntent().getParcelableExtra("key_address_shop");
        initAddressShop();
        getOrderAmount();
    }

    /**
     * Shows the loading dialog itself before the request; onCompleteRequest hides it again
     * whatever the outcome.
     */
    private void getOrderAmount() {
        showLoading(true);
        RetrofitManager.doHttpRequest(this, false,
                RetrofitManager.getRetrofitService(OrderComfirmService.class).getOrderAmount(preOrderNo),
                new ResponseSubscriber<HttpResult<OrderAmountBean>>() {

                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        OrderComfirmActivity830.this.onSuccess(result);
                    }

                    @Override
                    public void onCompleteRequest() {
                        OrderComfirmActivity830.this.showLoading(false);
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * Shared success handler for the amount, coupon and point requests. A null payload leaves the
     * previous bean and views untouched; otherwise every section is re-rendered from the new bean.
     */
    public void onSuccess(HttpResult result) {
        orderAmountBean = (OrderAmountBean) result.getData();
        if (orderAmountBean == null) return;
        initCoupon();
        initRemarks();
        initGoods();
        initGoodsPrice();
    }

    /**
     * Picks one of three states: no coupons at all, coupons available but none used (shows the
     * count, for example "3张可用"), or a coupon in use, which shows its description and the discount
     * line.
     */
    private void initCoupon() {
        List<OrderAmountBean.CouponListBean> couponListBeans = orderAmountBean.getCouponList();
        if (couponListBeans == null || orderAmountBean.getCouponList().size() == 0) {
            //无优惠券
            noCoupon.setVisibility(View.VISIBLE);
            couponCount.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.GONE);
            layoutCouponPrice.setVisibility(View.GONE);
        } else {
            noCoupon.setVisibility(View.GONE);

            if (TextUtils.isEmpty(orderAmountBean.getCoupons())) {
                //未使用优惠券
                couponCount.setVisibility(View.VISIBLE);
                tvCoupon.setVisibility(View.GONE);
                layoutCouponPrice.setVisibility(View.GONE);
                couponCount.setText(orderAmountBean.getCouponList().size() + "张可用");
            } else {
                //使用优惠券
                couponCount.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.VISIBLE);
                layoutCouponPrice.setVisibility(View.VISIBLE);

                // Finds the entry whose code equals the used coupon code. Type 1 reads as a flat
                // cut, for example "立减5元", and type 2 as a threshold cut, for example "满50减5元";
                // any other type leaves the text null.
                String coupons = orderAmountBean.getCoupons();
                List<OrderAmountBean.CouponListBean> couponList = orderAmountBean.getCouponList();
                String couponTxt = null;
                if (couponList != null) {
                    for (int i = 0; i < couponList.size(); i++) {
                        if (coupons.equals(couponList.get(i).getCouponCode())) {
                            if (couponList.get(i).getCouponType() == 1) {
                                couponTxt = "立减" + PengUtils.getMoneyShowInt(couponList.get(i).getMoney()) + "元";
                            } else if (couponList.get(i).getCouponType() == 2) {
                                couponTxt = "满" + PengUtils.getMoneyShowInt(couponList.get(i).getMoneyThreshold()) + "减" + PengUtils.getMoneyShowInt(couponList.get(i).getMoney()) + "元";
                            }
                        }
                    }
                }

                tvCoupon.setText(couponTxt);
                tvCouponPrice.setText("-¥" + PengUtils.getMoneyShow(orderAmountBean.getCouponFee()));
            }
        }
    }

    /**
     * 商品价格
     */
    private void initGoodsPrice() {
        orderPrice.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getProductFee()));
        // Shown freight is freight minus its remission, for example 500 - 500 = 0, which makes the
        // bottom bar read "免配送费"; any non-zero difference is shown as "配送费¥…".
        int sendPriceActual = orderAmountBean.getFreight() - orderAmountBean.getFreightRemission();
        sendFee.setText("¥" + PengUtils.getMoneyShow(sendPriceActual));
        packingBag.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getBaggingFee()));
        amountOfActivity.setText("-¥" + PengUtils.getMoneyShow(orderAmountBean.getPromotionalOffers()));
        tvScore.setText("当前可用" + orderAmountBean.getPoint() + "积分抵现");
        score.setText("-¥" + PengUtils.getMoneyShow(orderAmountBean.getPointDeduction()));

        // Stores the deduction state on the checkbox view as a tag so onViewClicked can tell which
        // request to send next.
        if (orderAmountBean.isIsPoint()) {
            scoreImage.setTag(TAG_SELECT);
            scoreImage.setBackgroundResource(R.drawable.checkbox_select);
        } else {
            scoreImage.setTag(TAG_UNSELECT);
            scoreImage.setBackgroundResource(R.drawable.checkbox_unselect);
        }


        totalFee.setText("合计 ¥" + PengUtils.getMoneyShow(orderAmountBean.getTotalFee()));
        submitFee.setText("¥" + PengUtils.getMoneyShow(orderAmountBean.getTotalFee()));

        if (sendPriceActual == 0) {
            shippingFee.setText("免配送费");
        } else {
            shippingFee.setText("配送费¥" + PengUtils.getMoneyShow(sendPriceActual));
        }

    }

    /**
     * Rebuilds the goods list from itemsCheck. The container is cleared before re-adding so
     * repeated renders after coupon or point changes do not duplicate rows. An empty or null list
     * returns early and leaves any earlier rows in place.
     */
    private void initGoods() {
        List<OrderAmountBean.ItemsCheckBean> goodsList = orderAmountBean.getItemsCheck();
        if (goodsList == null || goodsList.size() == 0) {
            return;
        } else {
            layoutProduct.removeAllViews();
            int goodsCount = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                // Counts units, not rows: items with quantities 2 and 3 give "5件".
                goodsCount += goodsList.get(i).getQuantity();
                View view = LayoutInflater.from(this).inflate(R.layout.activity_order_comfirm_goods_item, null);
                ImageView goodsIcon = view.findViewById(R.id.goods_icon);
                TextView goodsName = view.findViewById(R.id.goods_name);
                TextView goodsPrice = view.findViewById(R.id.goods_price);
                TextView goodsCountTv = view.findViewById(R.id.goods_count);

                String goodsIconUrl = goodsList.get(i).getProductUrl();
                ImageUtil.loadImage(this, goodsIconUrl, goodsIcon);
                goodsName.setText(goodsList.get(i).getProductName());
                goodsPrice.setText("¥" + PengUtils.getMoneyShow(goodsList.get(i).getSellPrice()));
                goodsCountTv.setText("x" + goodsList.get(i).getQuantity());

                layoutProduct.addView(view);
            }
            productCount.setText(goodsCount + "件");
        }
    }

    /**
     * 订单备注
     */
    private void initRemarks() {
        if (orderAmountBean.getRemarkList() == null) return;

        List<String> mVals = new ArrayList<>();

        List<OrderAmountBean.RemarkListBean> remarkList = orderAmountBean.getRemarkList();
        for (int i = 0; i < remarkList.size(); i++) {
            mVals.add(remarkList.get(i).getContent());
        }

        // A new adapter is built on each render, so the tags always match the latest remark list.
        TagAdapter<String> mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(OrderComfirmActivity830.this).inflate(R.layout.word_wrap_view_item_remark,
                        flowlayout, false);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(mAdapter);

        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }

        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The existing text is trimmed and the tag plus a full-width semicolon is
                // appended: "少辣" followed by a tap on "不要葱" gives "少辣不要葱；".
                String remarkTxt = etRemark.getText().toString().trim();
                etRemark.setText(remarkTxt + mVals.get(position) + "；");
                return true;
            }
        });
    }

    /**
     * Hides the label chip when the address has no label; the phone number is passed through
     * PengUtils.getPhoneNumnerShow before display.
     */
    private void initAddressShop() {
        if (addressShopBean == null) return;
        if (TextUtils.isEmpty(addressShopBean.getLabel())) {
            btnLabel.setVisibility(View.GONE);
        } else {
            btnLabel.setVisibility(View.VISIBLE);
            btnLabel.setText(addressShopBean.getLabel());
        }
        tvAddressDetail.setText(addressShopBean.getBaseAddress());
        userName.setText(addressShopBean.getReceiveName());
        userPhone.setText(PengUtils.getPhoneNumnerShow(addressShopBean.getReceiveMobile()));
    }

    /**
     * Single click handler for the bound views; a click is ignored whenever PengUtils.isSameTime()
     * returns true.
     */
    @OnClick({R.id.select_time, 2131231150, R.id.image_remarks, R.id.score_image, R.id.layout_coupon, R.id.btn_submit_order})
    public void onViewClicked(View view) {
        if (PengUtils.isSameTime()) return;
        switch (view.getId()) {
            case R.id.btn_submit_order:
                checkSubmitOrder();
                break;
            case R.id.image_remarks:
                changeRemark();
                break;
            case R.id.select_time:
                getDeliveredTime();
                break;
            case R.id.layout_coupon:
                showCouponDialog();
                break;
            case R.id.score_image:
                // The tag set by initGoodsPrice decides the request: an unselected box asks the
                // server to turn deduction on, a selected one to turn it off.
                if (scoreImage.getTag().equals(TAG_UNSELECT)) {
                    usingPoint(true);
                } else if (scoreImage.getTag().equals(TAG_SELECT)) {
                    usingPoint(false);
                }
                break;
        }
    }

    /**
     * 优惠券列表
     */
    private void showCouponDialog() {
        if (orderAmountBean == null) return;

        List<OrderAmountBean.CouponListBean> couponListBeans = orderAmountBean.getCouponList();
        if (couponListBeans == null || couponListBeans.size() == 0) {
            return;
        }

        CouponDialog couponDialog = new CouponDialog(this, couponListBeans, orderAmountBean.getCoupons());
        couponDialog.show(getSupportFragmentManager(), "couponDialog");
        couponDialog.setOnItemClickListener(new CouponDialog.OnItemClick() {
            @Override
            public void onItemClick(String couponCode) {
                selectedCoupons(true, couponCode);
            }
        });
    }

    /**
     * 选择优惠券
     */
    private void selectedCoupons(boolean choice, String couponCode) {
        if (orderAmountBean == null) return;

        PostSelectedCoupons postSelectedCoupons = new PostSelectedCoupons();
        postSelectedCoupons.setCouponNos(couponCode);
        postSelectedCoupons.setPreOrderNo(preOrderNo);
        postSelectedCoupons.setSelected(choice);

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrderComfirmService.class).selectedCoupons(postSelectedCoupons),
                new ResponseSubscriber<HttpResult<OrderAmountBean>>() {

                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        OrderComfirmActivity830.this.onSuccess(result);
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * Checks run in a fixed order: a slot must be chosen first (the prompt's button reopens the
     * time picker), then both beans must exist, then unused available coupons trigger a
     * confirmation. With 2 coupons and none used it asks "您有2张优惠券可用…", where "不使用" submits and
     * "去看看" opens the coupon picker.
     */
    private void checkSubmitOrder() {
        if (userSelectDateName == null || userSelectTime == null) {
            String toastTxt = "";
            if (billFeeType == 1) {
                toastTxt = "请选择送达时间";
            } else if (billFeeType == 2) {
                toastTxt = "请选择自提时间";
            }
            AppDialogUtil.showAppCommonDialog(this, toastTxt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDeliveredTime();
                }
            });
            return;
        }
        if (orderAmountBean == null) return;
        if (addressShopBean == null) return;

        if (orderAmountBean.getCouponList() != null && orderAmountBean.getCouponList().size() > 0 && TextUtils.isEmpty(orderAmountBean.getCoupons())) {
            AppDialogUtil.showAppCommonDialog(OrderComfirmActivity830.this, "您有" + orderAmountBean.getCouponList().size() + "张优惠券可用，确认本单不使用任何优惠券？",
                    "不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitOrder();
                        }
                    },
                    "去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCouponDialog();
                        }
                    }
            );
        } else {
            submitOrder();
        }
    }

    /**
     * 下单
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
        postSubmitOrder.setWantDistributionDate(userSelectDateStr);
        postSubmitOrder.setWantDistributionTime(userSelectTime);

        List<PostSubmitOrder.ItemsBean> list = new ArrayList<>();

        List<OrderAmountBean.ItemsCheckBean> goodsList = orderAmountBean.getItemsCheck();
        for (int i = 0; i < goodsList.size(); i++) {
            PostSubmitOrder.ItemsBean itemsBean = new PostSubmitOrder.ItemsBean();
            itemsBean.setProductCode(goodsList.get(i).getProductCode());
            itemsBean.setQuantity(goodsList.get(i).getQuantity());
            itemsBean.setSellPrice(goodsList.get(i).getSellPrice());
            list.add(itemsBean);
        }

        postSubmitOrder.setItems(list);

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrderComfirmService.class).submitOrder(postSubmitOrder),
                new ResponseSubscriber<HttpResult<SubmitOrderBean>>() {

                    // A null payload stops here, so no payment dialog opens; otherwise payment
                    // uses the total from the current amount bean and the order number returned by
                    // the server.
                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        SubmitOrderBean submitOrderBean = (SubmitOrderBean) result.getData();
                        if (submitOrderBean == null) return;
                        // 30 分钟支付超时
                        showPaymentDialog(1800000L, orderAmountBean.getTotalFee(), submitOrderBean.getOrderNo());
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * Shows the payment sheet with its countdown and amount. The WeChat choice hands the order
     * number and amount to PayUtils.wechatPay, and dismissing the sheet finishes the activity.
     */
    private void showPaymentDialog(long payTimeout, int totalFee, String orderNo) {
        PaymentDialog paymentDialog = new PaymentDialog(OrderComfirmActivity830.this, payTimeout, totalFee);
        paymentDialog.show(getSupportFragmentManager(), "paymentDialog");
        paymentDialog.setOnSelectListener(new PaymentDialog.OnListener() {
            @Override
            public void onAlipay() {

            }

            @Override
            public void onWechat() {
                PayUtils.wechatPay(OrderComfirmActivity830.this, orderNo, totalFee, 0);
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }

        });
    }

    /**
     * 积分抵现
     */
    private void usingPoint(boolean choice) {
        PostUsing postUsing = new PostUsing();
        postUsing.setPreOrderNo(preOrderNo);
        postUsing.setSelected(choice);

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrderComfirmService.class).usingPoint(postUsing),
                new ResponseSubscriber<HttpResult<OrderAmountBean>>() {

                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        OrderComfirmActivity830.this.onSuccess(result);
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * 使用时间选择
     */
    private void getDeliveredTime() {
        if (orderAmountBean == null) return;
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrderComfirmService.class).getDeliveredTime(orderAmountBean.getShopCode(), billFeeType),
                new ResponseSubscriber<HttpResult<List<DeliveredTime>>>() {

                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        List<DeliveredTime> list = (List<DeliveredTime>) result.getData();
                        if (billFeeType == 1) {
                            showTimingDialog("选择送达时间", list);
                        } else {
                            showTimingDialog("选择自提时间", list);
                        }
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * An empty list opens nothing. On the first open, if the first entry has a time, the first
     * date and time are pre-selected so the dialog starts on a slot. That also satisfies the null
     * check in checkSubmitOrder once the dialog is dismissed.
     */
    private void showTimingDialog(String title, List<DeliveredTime> deliveredTime) {
        if (deliveredTime == null || deliveredTime.isEmpty()) return;
        if ((userSelectDateName == null || userSelectTime == null)
                && deliveredTime.get(0).getTimes() != null && !deliveredTime.get(0).getTimes().isEmpty()) {
            userSelectDateName = deliveredTime.get(0).getDateName();
            userSelectDateStr = deliveredTime.get(0).getDateStr();
            userSelectTime = (String) deliveredTime.get(0).getTimes().get(0);
        }

        TimingDialog timingDialog = new TimingDialog(OrderComfirmActivity830.this, deliveredTime, userSelectDateName, userSelectTime);
        timingDialog.setTitle(title);
        timingDialog.show(getSupportFragmentManager(), "timing");
        timingDialog.setOnSelectListener(new TimingDialog.OnListener() {
            @Override
            public void OnSelect(String dateName, String timeType, String time) {
                userSelectDateName = dateName;
                // userSelectDateStr is the value submitted as the wanted date, while
                // userSelectDateName is only shown. The first-open defaults set it too.
                userSelectDateStr = timeType;
                userSelectTime = time;
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The label is written on dismiss, not on each selection, so it shows whatever
                // slot was last chosen, or the first-open default.
                selectTime.setText(userSelectDateName + " " + userSelectTime);
            }
        });
    }

    /**
     * Toggles the remark tag area: the top-arrow state lets it wrap its content, and the
     * bottom-arrow state clamps it to 80dp.
     */
    private void changeRemark() {
        //展开备注
        if (imageRemarks.getTag().equals(TAG_BOTTOM)) {
            imageRemarks.setImageResource(R.mipmap.menu_arrow_top);
            imageRemarks.setTag(TAG_TOP);

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flowlayout.setLayoutParams(layoutParams);
        } else if (imageRemarks.getTag().equals(TAG_TOP)) {
            imageRemarks.setImageResource(R.mipmap.menu_arrow_bottom);
            imageRemarks.setTag(TAG_BOTTOM);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 80));
            flowlayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Creates the loading helper on first use and then reuses it to show or hide the single
     * loading dialog.
     */
    public void showLoading(boolean flag) {
        if (loadingDialogUtils == null) {
            loadingDialogUtils = new LoadingDialogUtils(this);
        }
        if (flag) {
            loadingDialogUtils.showLoading();
        } else {
            loadingDialogUtils.hideLoading();
        }
    }

    /**
     * Every exit path, including payment dialog dismissal and the payment events, sets result code
     * 3303 before closing.
     */
    @Override
    public void finish() {
        setResult(3303);
        super.finish();
    }

    /**
     * Runs when an event tagged "tag_payment_succeed" is delivered; it reports success through
     * PayUtils and closes the screen.
     */
    @Subscriber(tag = "tag_payment_succeed")
    public void paySucceed(Object o) {
        PayUtils.paySucceed(0);
        finish();
    }

    /**
     * Runs when an event tagged "tag_payment_cancel" is delivered; it reports the cancel through
     * PayUtils and closes the screen.
     */
    @Subscriber(tag = "tag_payment_cancel")
    public void payCancel(Object o) {
        PayUtils.payCancel(0);
        finish();
    }

    /**
     * Supplies white as this screen's primary color to the base activity.
     */
    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }
}
