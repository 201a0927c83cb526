/*
 * Lists the coupons the member can claim at the current store and claims one when a row's button
 * is tapped. initData reads member id, store code and phone number from the appinfo preferences.
 * It then loads one page of up to 100 coupons into the list the adapter was built with, and the
 * empty view is shown or hidden when the load completes. A successful claim marks the tapped row
 * and posts event-bus messages that make MyCouponActivity reload its current-store list and
 * claimable count, plus one on user_center_change.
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
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CouponService;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShopCouponRequest;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponReceiveRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.usercenter.CouponCenterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**个人中心-领券中心
 */

public class TakeCenterActivity extends BaseAppActivity {


    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.empty_layout)
    QMUIEmptyView emptyLayout;
    /**
     * Created in initRcyList and shared with the adapter; loaded coupons are appended to this same
     * list, and claims look items up in it by row position.
     */
    List<ShopCouponResponse.ResultBean> rcyListData;
    CouponCenterAdapter adapter;
    private String mMemberId;
    private String mStoreCode;
    private String mTelNum;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_take_center, null);
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
        initRcyList();

    }

    @Override
    public void initData(Bundle saveInstanceState) {
        mMemberId = SPUtils.getInstance("appinfo").getString("key_member_id");
        mStoreCode = SPUtils.getInstance("appinfo").getString("storeCode");
        // The phone number is sent only with claim requests and is not checked for emptiness.
        mTelNum = SPUtils.getInstance("appinfo").getString("key_user_tele_num");
        getCouponList();
    }

    private void initTopBar() {
        mTopBar.setTitle("领劵中心");
    }

    private void initRcyList() {
        rcyListData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setItemAnimator(new DefaultItemAnimator());
        rcyList.setLayoutManager(layoutManager);
        adapter = new CouponCenterAdapter(this, rcyListData);
        rcyList.setAdapter(adapter);

        // A tap on a row's claim button hands its position and view holder to takeCoupon.
        adapter.setCouponGetBtClickListener(new CouponCenterAdapter.OnCouponGetBtClickListener() {
            @Override
            public void onClicked(int position, CouponCenterAdapter.RcyViewHolder itemViewHolder) {
                takeCoupon(itemViewHolder, position);
            }
        });

    }

    private void getCouponList() {
        // With no member id or store code nothing is requested, so the completion callback that
        // toggles the empty view does not run either.
        if (StringUtils.isEmpty(mMemberId) || StringUtils.isEmpty(mStoreCode))
            return;
        ShopCouponRequest request = new ShopCouponRequest();
        // Only page 1 with 100 items is fetched; any coupons beyond that are not loaded.
        request.setPageNumber(1);
        request.setPageSize(100);
        request.setStoreCode(mStoreCode);
        request.setMemberId(mMemberId);

        RetrofitManager.doHttpRequest(this, true,
                RetrofitManager.getRetrofitService(CouponService.class).findAvailableCoupons(request),
                new ResponseSubscriber<HttpResult<ShopCouponResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<ShopCouponResponse> result) {
                        List<ShopCouponResponse.ResultBean> listResult = result.getData().getResult();
                        // A null or empty result only shows a toast and leaves the list untouched,
                        // so the list stays empty for onCompleteRequest.
                        if (listResult == null || listResult.size() == 0) {
                            showToast("没有可领优惠券");
                            return;
                        }
                        // This appends rather than replaces, so loading again without clearing the
                        // list would show each coupon twice.
                        rcyListData.addAll(listResult);
                        adapter.setData(rcyListData);
                    }

                    @Override
                    public void onCompleteRequest() {
                        // Shows the empty view when the list holds no coupons, e.g. after an empty
                        // reply, and hides it otherwise.
                        if (rcyListData == null || rcyListData.size() <= 0) {
                            emptyLayout.show();
                        } else {
                            emptyLayout.hide();
                        }

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String msg) {
                        return false;
                    }

                });
    }

    private void takeCoupon(final CouponCenterAdapter.RcyViewHolder itemViewholder, int position) {
        // Returns when nothing has been loaded, so position is never looked up in an empty list.
        if (rcyListData == null || rcyListData.size() == 0) {
            return;
        }
        // The row position indexes rcyListData directly, so adapter rows must keep this list's
        // order; the request carries that coupon's template code, the member id and the phone
        // number.
        CouponReceiveRequest request = new CouponReceiveRequest(rcyListData.get(position).getCouponTemplateCode(), mMemberId, mTelNum);
        RetrofitManager.doHttpRequest(this,
                true, RetrofitManager.getRetrofitService(CouponService.class).receiveCoupon(request),
                new ResponseSubscriber<HttpResult<Boolean>>() {
                    @Override
                    public void onSuccessResponse(HttpResult result) {
                        // The data is cast to boolean here, and only a true reply updates the row
                        // and posts events.
                        boolean isSuccess = (boolean) result.getData();
                        if (isSuccess) {
                            // A null holder skips the row update, but the messages below are still
                            // posted.
                            if (itemViewholder != null)
                                itemViewholder.setGetedImageShow(true, false);
                            // The message and tag strings must match the receivers exactly.
                            // "current_coupon_list" makes MyCouponActivity reload its
                            // current-store list, "coupon_take_count" its claimable count.
                            EventBus.getDefault().post("current_coupon_list", "tag_my_coupon_change");
                            EventBus.getDefault().post("coupon_take_count", "tag_my_coupon_change");
                            // This third message goes to tag user_center_change, which
                            // MyCouponActivity does not subscribe to.
                            EventBus.getDefault().post("coupon_num", "user_center_change");
                        }
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String msg) {
                        return false;
                    }

                });
    }

    /**
     * Shows a short toast in this activity's context; it is used for the no-coupons notice.
     */
    public void showToast(String txt) {
        ToastUtil.showShort(this, txt);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TakeCenterActivity.class);
        context.startActivity(intent);
    }




}
