/*
 * Shows the member's available points, a paged points history and, on request, a rules dialog.
 * initData fetches the balance and page 1 of the history. The load-more listener asks for curPage
 * + 1, and each successful page is appended to historyList, which the adapter shares, before
 * curPage moves forward. Load-more stays enabled only while a full page of pageSize items comes
 * back. The rules link asks the server for the rule values and builds the dialog text from them.
 */
package com.dalvotix.freshdelivery.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.IntegralService;
import com.dalvotix.freshdelivery.dao.request.usercenter.IntegralRunningRequest;
import com.dalvotix.freshdelivery.dao.response.usercenter.IntegralRuleBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.IntegralRunningBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.usercenter.IntegralHistoryAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.widget.dialog.IntegralRuleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分：可用积分、积分明细（分页）和积分规则
 */
public class MyIntegralActivity extends BaseAppActivity {

    private TextView tvIntegralNum;
    private TextView tvEmpty;
    private SmartRefreshLayout refreshLayout;
    private IntegralHistoryAdapter adapter;
    /**
     * 适配器持有同一个列表，分页时在原列表上追加
     */
    private final List<IntegralRunningBean> historyList = new ArrayList<>();
    /**
     * The last page that loaded successfully. It moves forward only when data arrives, so a page
     * that failed is requested again on the next load-more.
     */
    private int curPage = 1;
    /**
     * The request size and the has-more test both use this value, so changing it changes both
     * together.
     */
    private final int pageSize = 20;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_integral, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTopBar.setTitle("我的积分");
        tvIntegralNum = (TextView) findViewById(R.id.tv_integral_num);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.tv_integral_rule).setOnClickListener(v -> {
            if (!AppUtil.isFastClick()) {
                getCreditRule();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_integral_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralHistoryAdapter(this, historyList);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off and nothing clears historyList, so the list only ever grows for
        // as long as the Activity lives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one that loaded; curPage itself is updated only
                // in the success callback.
                getCreditHistory(curPage + 1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getCredit();
        getCreditHistory(1);
    }

    private void getCredit() {
        RetrofitManager.doHttpRequest(this, false, RetrofitManager.getRetrofitService(IntegralService.class).getCreditByMemberId(),
                new ResponseSubscriber<HttpResult<JsonObject>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<JsonObject> response) {
                        JsonObject data = response.getData();
                        // availableCredit is shown as its raw string. If data is null or the key
                        // is missing, the label keeps whatever text it had before.
                        if (data != null && data.has("availableCredit")) {
                            tvIntegralNum.setText(data.get("availableCredit").getAsString());
                        }
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    private void getCreditHistory(int page) {
        // The member number is read from the appinfo preferences under key_member_no on every
        // request, together with the page number and pageSize.
        IntegralRunningRequest request = new IntegralRunningRequest(SPUtils.getInstance("appinfo").getString("key_member_no"), page, pageSize);
        RetrofitManager.doHttpRequest(this, page == 1, RetrofitManager.getRetrofitService(IntegralService.class).getCreditDetailByPage(request),
                new ResponseSubscriber<HttpResult<List<IntegralRunningBean>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<IntegralRunningBean>> response) {
                        List<IntegralRunningBean> list = response.getData();
                        // A null list leaves the history and curPage unchanged, but it still turns
                        // load-more off below.
                        if (list != null) {
                            historyList.addAll(list);
                            curPage = page;
                        }
                        // 不足一页说明没有更多了
                        refreshLayout.setEnableLoadMore(list != null && list.size() >= pageSize);
                        // The whole list is refreshed because the items were appended in place to
                        // the list the adapter shares.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleteRequest() {
                        refreshLayout.finishLoadMore();
                        // The empty text depends on the whole accumulated list, not on the last
                        // page, so an empty later page does not hide rows that are already shown.
                        tvEmpty.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    /**
     * 取积分规则后弹框显示
     */
    private void getCreditRule() {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(IntegralService.class).getCreditRule(),
                new ResponseSubscriber<HttpResult<IntegralRuleBean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<IntegralRuleBean> response) {
                        IntegralRuleBean rule = response.getData();
                        // If the rule data is missing, no dialog is shown.
                        if (rule == null) {
                            return;
                        }
                        IntegralRuleDialog dialog = new IntegralRuleDialog(MyIntegralActivity.this);
                        // The rule counts are put into the text as they arrive. For example, a
                        // getRuleCount of 100 produces the usage line saying that every 100 points
                        // offset 1 yuan.
                        dialog.setGetRole("注册送" + rule.getRegisterCount() + "积分；评价订单送" + rule.getCommentCount()
                                + "积分；生日当月送" + rule.getBirthdayCount() + "积分；每消费1元送" + rule.getCostCount() + "积分。");
                        dialog.setUseRole("下单时每" + rule.getRuleCount() + "积分可抵扣1元。");
                        // Each request that gets through builds and shows a new dialog under the
                        // tag integralRuleDialog.
                        dialog.show(getSupportFragmentManager(), "integralRuleDialog");
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String message) {
                        return false;
                    }
                });
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }
}
