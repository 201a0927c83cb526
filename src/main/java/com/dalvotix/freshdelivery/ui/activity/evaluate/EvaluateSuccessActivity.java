/*
 * Confirmation screen shown after an evaluation is saved. It receives the order number through
 * "orderNo_key", and its two buttons either return to the home screen or open the order's details.
 * Returning home first posts a SwitchHomeFragmentObj on the "tag_switch_fragment" EventBus tag, so
 * HomeActivity can select the page given by HomeActivity.Pager.PAGE_INDEX.
 */
package com.dalvotix.freshdelivery.ui.activity.evaluate;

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

import org.simple.eventbus.EventBus;

public class EvaluateSuccessActivity extends BaseAppActivity {


    @BindView(R.id.success_icon)
    ImageView successIcon;
    @BindView(R.id.evaluate_success)
    TextView evaluateSuccess;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.back_home)
    QMUIRoundButton backHome;
    @BindView(R.id.check_order)
    QMUIRoundButton checkOrder;

    /**
     * Read in initData and only used to pass on to OrderDetailActivity under the same
     * "orderNo_key" extra.
     */
    private String orderNo;


    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_evaluate_success, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
        // Both round buttons change their alpha while pressed, to give visual feedback on touch.
        backHome.setChangeAlphaWhenPress(true);
        checkOrder.setChangeAlphaWhenPress(true);

    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo_key");
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("评价成功");
    }



    @OnClick({R.id.back_home, R.id.check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home:
                // The event is posted before HomeActivity starts, so a HomeActivity that is
                // already registered can switch its page when it gets the event.
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_INDEX),
                        "tag_switch_fragment");
                // This screen is not finished here, so it stays in the back stack behind
                // HomeActivity.
                startActivity(new Intent(this,HomeActivity.class));
                break;
            case R.id.check_order:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderNo_key",orderNo);
                startActivity(intent);
                // The confirmation screen is closed, so Back from the order details does not
                // return to it.
                finish();
                break;
            default:
                break;
        }
    }
}
