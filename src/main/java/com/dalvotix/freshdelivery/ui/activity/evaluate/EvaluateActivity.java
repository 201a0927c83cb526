/*
 * Lets the user rate the goods of one order and submit the rating. The goods list and order number
 * arrive as intent extras and are shown through EvaluateAdapter. The radio group picks an overall
 * score of 100 or 0. On submit, PostEvaluate is filled from the order number, the score and the
 * adapter's per-product entries, then sent with saveEvaluate. A successful reply broadcasts an
 * order-status event and moves on to EvaluateSuccessActivity.
 */
package com.dalvotix.freshdelivery.ui.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.request.evaluate.PostEvaluate;
import com.dalvotix.freshdelivery.dao.response.orderdetail.GoodsBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.evaluate.EvaluateAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class EvaluateActivity extends BaseAppActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.radio_satisfy)
    RadioButton radioSatisfy;
    @BindView(R.id.radio_yawp)
    RadioButton radioYawp;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    QMUIRoundButton btnSubmit;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;


    private EvaluateAdapter mAdapter;

    private ArrayList<GoodsBean> goodsBeanList = new ArrayList<>();

    /**
     * Overall score sent with the evaluation: 100 for the "satisfy" radio and 0 for the "yawp"
     * radio. It starts at 100, so submitting without touching the group sends 100.
     */
    private int selectRadio = 100;
    /**
     * A single request object that is reused. Each submit overwrites all four of its fields before
     * sending.
     */
    private PostEvaluate postEvaluate = new PostEvaluate();

    private String orderNo;
    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_evaluate, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btnSubmit.setChangeAlphaWhenPress(true);

        initTopBar();
        initRecyclerView();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio_satisfy:
                        selectRadio = 100;
                        break;
                    case R.id.radio_yawp:
                        selectRadio = 0;
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts with an empty list; the real goods are supplied later by initData.
        mAdapter = new EvaluateAdapter(this,goodsBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo_key");
        // Replaces the field with the list from the intent. The adapter receives that same list on
        // the next line, so it needs mAdapter to exist already from initView.
        goodsBeanList = getIntent().getParcelableArrayListExtra("key_goods");
        //给集合设置数据
        mAdapter.setData(goodsBeanList);
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("评价");
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // When PengUtils.isSameTime() returns true, the click is dropped and nothing is sent.
        if (PengUtils.isSameTime()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // The free-text field is always sent empty; only the score and per-product
                // evaluations carry content.
                postEvaluate.setEvaluateContext("");
                postEvaluate.setOrderNo(orderNo);
                postEvaluate.setEvaluateScore(selectRadio);
                // Per-product ratings are read from the adapter at submit time, so edits made in
                // the list up to the tap are included.
                postEvaluate.setProductEvaluates(mAdapter.getProductEvaluates());
                saveEvaluate();
                break;
        }
    }

    private void saveEvaluate() {
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(OrdersService.class).saveEvaluate(postEvaluate),
                new ResponseSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        //订单状态改变
                        EventBus.getDefault().post("evaluate_succeed","order_status_change");
                        Intent intent = new Intent(EvaluateActivity.this,
                                EvaluateSuccessActivity.class);
                        intent.putExtra("orderNo_key",orderNo);
                        startActivity(intent);
                        // The evaluation screen is closed, so Back from the success screen does
                        // not return to a form that was already submitted.
                        finish();
                    }

                    @Override
                    public boolean onErrorResponse(int code, String msg) {
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {

                    }
                });
    }
}
