/*
 * Shows a refund request form for one order. initData reads the order's ApplyBean and total fee
 * from the launching Intent and displays the order number and price. initView sets up the preset
 * reason tags and a free-text box with a live character counter. Tapping the last tag unlocks the
 * text box, and any other tag clears and locks it. On submit, the chosen tag text (or the typed
 * text for the last tag) becomes the cause, and each item in the bean's voList is copied with its
 * product code and retire quantity before the request is posted. On success the returned
 * after-sale number is posted on the event bus and the success screen opens.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.normal.ApplyBean;
import com.dalvotix.freshdelivery.dao.request.order.PostRefundOrder;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * 订单申请退款类
 */

public class ApplyRefundActivity extends BaseAppActivity {

    /**
     * Intent extra key under which the caller must pass the ApplyBean read in initData.
     */
    public static final String POSTCOUNTREFUNDFEE = "PostCountRefundFee";
    /**
     * Intent extra key for the int total fee; it is read with a default of 0, displayed through
     * PengUtils.getMoneyShow and sent unchanged as the refund fee.
     */
    public static final String TOTALFEE = "TotalFee";

    @BindView(R.id.order_number)
    TextView orderNumber;

    //订单总金额
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.et_refundment)
    EditText etRefundment;

    @BindView(R.id.input_count)
    TextView inputCount;

    //提交退款申请
    @BindView(R.id.submit_refund)
    QMUIAlphaButton submitRefund;

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    private TagAdapter<String> mAdapter;
    /**
     * Preset reason labels; the last index is the free-text entry, and submit maps selected
     * indexes back to these strings.
     */
    private String[] tabs;

    /**
     * Stays null until initData runs; submit returns without sending anything while it is null.
     */
    private ApplyBean applyBean;
    private int totalFee;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_apply_refund, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();

        submitRefund.setChangeAlphaWhenPress(true);
        initFlowLayout();

        initEdit();
    }

    //字符监听
    private void initEdit() {
        etRefundment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so "  ab " gives "2/100"; the 100 is
                // display text only and nothing here limits the input.
                int length = editable.toString().trim().length();
                inputCount.setText(length + "/100");
            }
        });
    }

    //初始化流式布局
    private void initFlowLayout() {
        // Order matters: index tabs.length - 1 (here 4) is the entry that takes typed text in both
        // the click handler and submit.
        tabs = new String[]{"订单信息填写错误/重拍", "未使用优惠券", "配送超时", "商品缺货", "其它原因"};
        mAdapter = new TagAdapter<String>(tabs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(ApplyRefundActivity.this)
                        .inflate(R.layout.word_wrap_view_item, flowlayout, false);
                view.setText(s);
                return view;
            }
        };
        flowlayout.setAdapter(mAdapter);
        // Preselects index 0 so a reason is already chosen when the screen opens.
        mAdapter.setSelectedList(0);

        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last tag enables the text box and shows the keyboard; any other tag empties
                // the box and disables focus, so no typed text is kept once a preset reason is
                // tapped.
                if (position == tabs.length - 1) {
                    etRefundment.setCursorVisible(true);
                    etRefundment.setFocusable(true);
                    etRefundment.setFocusableInTouchMode(true);
                    QMUIKeyboardHelper.showKeyboard(etRefundment, false);
                } else {
                    etRefundment.setText("");
                    etRefundment.setCursorVisible(false);
                    etRefundment.setFocusable(false);
                    etRefundment.setFocusableInTouchMode(false);
                    QMUIKeyboardHelper.hideKeyboard(etRefundment);
                }
                return true;
            }
        });
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("申请退款");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must supply this extra; getOrderNo is called on it directly on the next line.
        applyBean = getIntent().getParcelableExtra(POSTCOUNTREFUNDFEE);
        totalFee = getIntent().getIntExtra(TOTALFEE, 0);
        orderNumber.setText("订单编号：" + applyBean.getOrderNo());
        tvPrice.setText("¥" + PengUtils.getMoneyShow(totalFee));


    }

    @OnClick({R.id.submit_refund})
    public void onViewClicked(View view) {
        // Returns early whenever PengUtils.isSameTime() is true, so no request is sent for that
        // click.
        if (PengUtils.isSameTime()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit_refund:

                submit();
                break;
            default:
                break;
        }
    }

    //点击提交按钮
    private void submit() {

        if (applyBean == null) {
            return;
        }
        Set<Integer> selectedList = flowlayout.getSelectedList();
        String content = etRefundment.getText().toString();
        PostRefundOrder refundOrder;
        // With nothing selected only a toast is shown. Otherwise msg ends as the last index
        // iterated: selection {2} sends tabs[2], while selection {4} sends the typed text, or
        // aborts with a toast when the box is empty.
        if (selectedList != null && selectedList.size() != 0) {
            String msg = null;
            for (Integer integer : selectedList) {
                if (integer == tabs.length - 1) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort(this, "请输入具体退款原因");
                        return;
                    }
                    msg = content;
                } else {
                    msg = tabs[integer];
                }
            }

            refundOrder = new PostRefundOrder();
            refundOrder.setApplyCause(msg);
            refundOrder.setOrderNo(applyBean.getOrderNo());
            // The refund fee is the full total from the Intent and is not derived from item
            // counts.
            refundOrder.setRefundFee(totalFee);
            List<PostRefundOrder.VoListBean> voList = new ArrayList<>();
            // One request item per entry in the bean's voList, which must be non-null; each item's
            // retire quantity becomes its return count.
            for (int i = 0; i < applyBean.getVoList().size(); i++) {
                PostRefundOrder.VoListBean voListBean = new PostRefundOrder.VoListBean();
                voListBean.setProductCode(applyBean.getVoList().get(i).getProductCode());
                voListBean.setReturnCount(applyBean.getVoList().get(i).getRetireQuantity());
                voList.add(voListBean);
            }
            refundOrder.setVoList(voList);
            refundOrder(refundOrder);
        } else {
            ToastUtil.showShort(this, "请选择退款原因！");
        }


    }

    private void refundOrder(PostRefundOrder requestBean) {

        ResponseSubscriber<HttpResult<String>> subscriber = new ResponseSubscriber<HttpResult<String>>() {
            @Override
            public void onCompleteRequest() {

            }

            @Override
            public void onSuccessResponse(HttpResult<String> httpResult) {
                String afterSellNo = httpResult.getData();
                // Posts the after-sale number under the tag "tag_refund_order", so any subscriber
                // registered for that tag receives it.
                EventBus.getDefault().post(afterSellNo, "tag_refund_order");
                Intent intent = new Intent(ApplyRefundActivity.this, ApplyReturnsSuccessActivity.class);
                intent.putExtra("afterSellNo_key", afterSellNo);
                // Opens the success screen with the after-sale number and type 1, then finishes so
                // Back does not return to this form.
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();

            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                return false;
            }
        };
        RetrofitManager.doHttpRequest(ApplyRefundActivity.this, true,
                RetrofitManager.getRetrofitService(OrdersService.class).refundOrder(requestBean), subscriber);

    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

}
