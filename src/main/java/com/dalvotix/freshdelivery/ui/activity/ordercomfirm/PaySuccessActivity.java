/*
 * Shows the payment-success screen. initData reads the order number and paid amount from the
 * launching intent and displays the formatted amount. The two buttons either return to the home
 * screen or open the order's detail page, and both close this screen. Views and the click handler
 * are connected through the @BindView fields and @OnClick.
 */
package com.dalvotix.freshdelivery.ui.activity.ordercomfirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.OrderDetailActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import org.simple.eventbus.EventBus;

public class PaySuccessActivity extends BaseAppActivity {
    @BindView(R.id.success_icon)
    ImageView successIcon;
    @BindView(R.id.pay_success)
    TextView paySuccess;
    @BindView(R.id.pay_fee)
    TextView payFee;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.back_home)
    QMUIRoundButton backHome;
    @BindView(R.id.check_order)
    QMUIRoundButton checkOrder;
    /**
     * Paid amount read as an int extra and passed to PengUtils.getMoneyShow for display; it is 0
     * if the extra is absent.
     */
    private int totalFee;
    /**
     * Order number from the launching intent, kept so the check-order button can forward it under
     * the same key.
     */
    private String orderNo;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        // Inflated with a null parent, so this call does not apply the root element's layout
        // params.
        return LayoutInflater.from(this).inflate(R.layout.activity_pay_success, null);
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
        backHome.setChangeAlphaWhenPress(true);
        checkOrder.setChangeAlphaWhenPress(true);
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("支付");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo_key");
        totalFee = getIntent().getIntExtra("key_pay_totalfee", 0);
        // Builds the label by putting a fixed payment-method text and a currency sign in front of
        // the formatted amount.
        payFee.setText("使用微信支付¥" + PengUtils.getMoneyShow(totalFee));
    }

    @OnClick({R.id.back_home, R.id.check_order})
    public void onViewClicked(View view) {
        // When PengUtils.isSameTime() returns true the click is ignored; this check runs in
        // addition to the binding's own debouncing.
        if (PengUtils.isSameTime()) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_home:
                // Posts the home-page switch request on the event bus under the
                // "tag_switch_fragment" tag, then starts HomeActivity, so subscribers to that tag
                // can select the page.
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_INDEX), "tag_switch_fragment");
                intent.setClass(PaySuccessActivity.this, HomeActivity.class);
                break;
            case R.id.check_order:
                intent.setClass(PaySuccessActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderNo_key", orderNo);
                break;
        }
        startActivity(intent);
        // Finishing means that pressing back on the next screen does not return to this success
        // page.
        finish();
    }
}
