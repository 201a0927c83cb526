/*
 * Shows the confirmation after a refund or return request and lets the user go home or open the
 * order detail. initData reads the after-sale number and a type from the intent, and the type
 * picks the title. onViewClicked builds an intent for the chosen button, starts it and finishes
 * this screen.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import org.simple.eventbus.EventBus;

/**
 * 申请成功
 */
public class ApplyReturnsSuccessActivity extends BaseAppActivity {

    @BindView(R.id.success_icon)
    ImageView successIcon;
    @BindView(R.id.back_home)
    QMUIRoundButton backHome;
    @BindView(R.id.check_order)
    QMUIRoundButton checkOrder;


    /**
     * After-sale number from the previous screen, passed on to OrderDetailActivity.
     */
    private String afterSellNo;

    private int orderType;

    /**
     * Intent key for the request type. TYPE_REFUND and TYPE_RETURNS are its values, and
     * ApplyReturnsActivity sends TYPE_RETURNS.
     */
    public static final String TYPE = "type";
    public static final int TYPE_REFUND=1;
    public static final int TYPE_RETURNS=2;

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_apply_returns_success,null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
    }

    //初始化标题
    private void initTopBar() {

        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("退款申请");
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        afterSellNo = getIntent().getStringExtra("afterSellNo_key");
        // A missing extra defaults to TYPE_REFUND, which keeps the title set in initTopBar. Any
        // other unknown value also leaves that title unchanged.
        orderType = getIntent().getIntExtra(TYPE,TYPE_REFUND);//1 代表退款，2 代表退货

        if (orderType == TYPE_REFUND) {
            mTopBar.setTitle("退款申请");
        } else if (orderType == TYPE_RETURNS) {
            mTopBar.setTitle("退货申请");
        }
    }

    @OnClick({R.id.back_home, R.id.check_order})
    public void onViewClicked(View view) {

        if (PengUtils.isSameTime())
            return;

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_home:
                // Before HomeActivity is opened, a SwitchHomeFragmentObj for PAGE_INDEX is posted
                // under "tag_switch_fragment".
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_INDEX),
                        "tag_switch_fragment");
                intent.setClass(this,HomeActivity.class);
                break;
            case R.id.check_order:
                intent.setClass(this, OrderDetailActivity.class);
                intent.putExtra("afterSellNo_key", afterSellNo);
                break;
            default:
                break;
        }
        // Whichever button was pressed, its intent is started and then this screen finishes.
        startActivity(intent);

        finish();
    }
}
