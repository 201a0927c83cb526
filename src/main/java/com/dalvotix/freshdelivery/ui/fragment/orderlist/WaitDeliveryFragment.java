package com.dalvotix.freshdelivery.ui.fragment.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.ui.BaseLazyFragment;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.response.orderlist.OrderListBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.orderdetail.OrderDetailActivity;
import com.dalvotix.freshdelivery.ui.activity.orderlist.OrderListActivity;
import com.dalvotix.freshdelivery.ui.adapter.orderlist.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待配送
 */
public class WaitDeliveryFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.go_shopping)
    QMUIButton goShopping;
    @BindView(R.id.empty_layout)
    QMUIEmptyView emptyLayout;

    private OrderAdapter mAdapter;
    private List<OrderListBean> orderListBeanList = new ArrayList<>();

    /**
     * Refreshes only when both flags are true, so the list is fetched again each time that
     * happens, not just once.
     */
    @Override
    public void onFragmentVisibleChange(boolean b, boolean b1) {
        if (b && b1) {
            refreshData();
        }
    }

    @Override
    public View getContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_wait_delivery, viewGroup, false);
    }

    @Override
    public void initView(Bundle bundle) {
        goShopping.setChangeAlphaWhenPress(true);
        initRecyclerView();
        initRefresh();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    private void initRecyclerView() {
        // The adapter starts with an empty list. refreshData later swaps in the server list
        // through setData.
        mAdapter = new OrderAdapter(mContext, orderListBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // This reads the field at click time, so the position indexes the list last passed to
        // setData.
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("orderNo_key", orderListBeanList.get(position).getOrderNo());
            startActivity(intent);
        });
    }

    private void initRefresh() {
        smartRefresh.setEnableRefresh(true);
        // Load more is off and onLoadMore is empty. Every pull-to-refresh fetches the full list
        // again.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 获取待配送订单
     */
    private void refreshData() {
        // Status 3 covers orders being prepared, waiting for delivery and on the way.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class)
                .getOrders(3), new ResponseSubscriber<HttpResult<List<OrderListBean>>>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                // getData may be null. onCompleteRequest treats null the same as an empty list.
                orderListBeanList = (List<OrderListBean>) response.getData();
                mAdapter.setData(orderListBeanList);
            }

            @Override
            public void onCompleteRequest() {
                // Both spinners are stopped whatever the outcome. The empty view is shown when the
                // current list is null or empty and hidden otherwise.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
                if (orderListBeanList != null && orderListBeanList.size() > 0) {
                    emptyLayout.hide();
                } else {
                    emptyLayout.show();
                }
            }

            @Override
            public boolean onErrorResponse(int code, String message) {
                return false;
            }
        });
    }

    @OnClick(R.id.go_shopping)
    public void onViewClicked(View view) {
        // mContext must be an OrderListActivity, or the cast throws.
        if (view.getId() == R.id.go_shopping) {
            ((OrderListActivity) mContext).goShopping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after initView has run, so destroy may find it null.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

}
