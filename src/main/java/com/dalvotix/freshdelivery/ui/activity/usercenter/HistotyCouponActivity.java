/*
 * Lists the signed-in member's past coupons in a vertical list with an empty-state view. initView
 * sets up the list over rcyListData. initData makes one request with the member id stored in the
 * appinfo preferences. The results are appended to that same list and handed to the adapter. When
 * the request completes, the empty view is hidden or shown depending on whether the list holds
 * anything.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CouponService;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponHistoryRequest;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponListBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.usercenter.HistoryCouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistotyCouponActivity extends BaseAppActivity {
    private HistoryCouponAdapter adapter;

    /**
     * Backing list shared with the adapter from its construction on. Replies are appended to it
     * rather than replacing it.
     */
    private List<CouponBean> rcyListData;

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.empty_layout)
    QMUIEmptyView emptyLayout;

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_histoty_coupon, null);
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        initTopBar();
        initRcyList();
    }


    @Override
    public void initData(Bundle mSavedInstanceState) {
        refreshData();
    }

    private void initTopBar() {
        mTopBar.setTitle("历史优惠券");
    }

    /**
     * Static launcher, so callers need only a Context to open this screen.
     */
    public static void actionStart(Context context) {
        Intent it = new Intent(context, HistotyCouponActivity.class);
        context.startActivity(it);
    }

    private void initRcyList() {
        rcyListData = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        rcyList.setItemAnimator(new DefaultItemAnimator());
        rcyList.setLayoutManager(llm);
        adapter = new HistoryCouponAdapter(this, rcyListData);
        rcyList.setAdapter(adapter);
    }

    private void refreshData() {
        String member_id = SPUtils.getInstance("appinfo").getString("key_member_id");

        // Without a stored member id no request is sent, so onCompleteRequest never runs and the
        // empty view stays as laid out.
        if (StringUtils.isEmpty(member_id)) {
            return;
        }
        // A single request with the member id, 1 and 100 as arguments; no further pages are
        // fetched.
        CouponHistoryRequest request = new CouponHistoryRequest(member_id, 1, 100);
        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(CouponService.class)
                        .findCouponHistory(request), new ResponseSubscriber<HttpResult<CouponListBean<CouponBean>>>() {


                    @Override
                    public void onSuccessResponse(HttpResult<CouponListBean<CouponBean>> response) {
                        CouponListBean<CouponBean> data = response.getData();
                        List<CouponBean> result = data.getResult();
                        // The reply's result list is appended to the shared list, which is then
                        // passed to the adapter again.
                        rcyListData.addAll(result);
                        adapter.setData(rcyListData);
                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String errorMsg) {
                        return false;
                    }

                    @Override
                    public void onCompleteRequest() {
                        // The empty state is decided from the list contents: 0 coupons shows the
                        // empty view, and 1 or more hides it.
                        if (rcyListData != null && rcyListData.size() > 0) {
                            emptyLayout.hide();
                        } else {
                            emptyLayout.show();
                        }

                    }

                });
    }
}
