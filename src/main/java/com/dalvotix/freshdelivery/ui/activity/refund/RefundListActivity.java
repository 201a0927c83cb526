/*
 * Shows the user's after-sale orders in a vertical list with pull-to-refresh and an empty-state
 * view. initView builds the top bar, the adapter, the click handler and the refresh listener.
 * refreshData fetches the whole list through OrdersService.getAfterSells; it runs from initData,
 * from a pull-down, and when an "order_status_change" event carries "withdraw_single_back". The
 * field refundListBeanList is shared state: each successful response replaces it, an item click
 * indexes into it, and the empty-view check reads it. The go-shopping button asks the home screen
 * to show its category page and then opens HomeActivity.
 */
package com.dalvotix.freshdelivery.ui.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.response.refund.RefundListBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.OrderDetailActivity;
import com.dalvotix.freshdelivery.ui.adapter.refund.RefundListAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RefundListActivity extends BaseAppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.go_shopping)
    QMUIButton goShopping;
    @BindView(R.id.empty_layout)
    QMUIEmptyView emptyLayout;
    private RefundListAdapter mAdapter;
    /**
     * Starts as null and is replaced by each successful response; it is always the same list last
     * handed to mAdapter, so adapter positions index it directly.
     */
    private List<RefundListBean> refundListBeanList;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_refund_list,null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
        goShopping.setChangeAlphaWhenPress(true);
        initRecyclerView();
        initRefresh();
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("售后订单");
    }

    private void initRecyclerView() {
        // No data has loaded yet, so the adapter is built with a null list and receives real data
        // later through setData.
        mAdapter = new RefundListAdapter(this, refundListBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(RefundListActivity.this, OrderDetailActivity.class);
                // Opens OrderDetailActivity with the clicked entry's after-sale number under
                // "afterSellNo_key".
                intent.putExtra("afterSellNo_key", refundListBeanList.get(position).getAfterSellNo());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        smartRefresh.setEnableRefresh(true);
        // Load-more is off because getAfterSells returns the full list in one request, so
        // onLoadMore is left empty.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down re-runs the same full fetch used on first load.
                refreshData();
            }
        });
    }

    private void refreshData() {
        OrdersService ordersService = RetrofitManager.getRetrofitService(OrdersService.class);
        RetrofitManager.doHttpRequest(this, true,ordersService.getAfterSells(),new ResponseSubscriber<HttpResult<List<RefundListBean>>>() {

            @Override
            public boolean onErrorResponse(int code, String message) {
                return false;
            }

            @Override
            public void onSuccessResponse(HttpResult<List<RefundListBean>> data) {
                // A null body is stored as is, and onCompleteRequest then shows the empty view.
                refundListBeanList = data.getData();
                mAdapter.setData(refundListBeanList);
            }

            @Override
            public void onCompleteRequest() {
                // Both finish calls are made, so the refresh indicator stops whichever gesture
                // started the request.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
                // The empty view shows for a null or empty list; for example, a response of []
                // hides the list area behind the empty view. On an error the field keeps its last
                // value, so the check reflects the last successful load.
                if (refundListBeanList != null && refundListBeanList.size() > 0){
                    emptyLayout.hide();
                } else {
                    emptyLayout.show();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshData();
    }

    @OnClick({R.id.go_shopping})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.go_shopping){
            // The event asking for the category page is posted before HomeActivity is started,
            // tagged "tag_switch_fragment".
            EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_CATEGORY), "tag_switch_fragment");
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    /**
     * Only the flag "withdraw_single_back" triggers a reload; every other flag on this tag is
     * ignored.
     */
    @Subscriber(tag = "order_status_change")
    public void eventBusOrderStatusChangeListener(String flag) {
        switch (flag) {
            case "withdraw_single_back":
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }
}
