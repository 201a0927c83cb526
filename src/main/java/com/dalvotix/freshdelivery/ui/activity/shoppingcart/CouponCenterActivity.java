/*
 * Shows a paged list of coupons the member can claim, with a header row at index 0, loaded from
 * the shopping cart service using the member id and store code kept in the "appinfo" preferences.
 * initData adds the header and requests the first page. Each load-more gesture then requests the
 * next page until a short page sets isFinish. Each fetched coupon is rescaled and given a footer
 * product entry before it is appended to couponCenterList, which the adapter renders. Tapping a
 * row either opens CouponScopeActivity with that coupon's details or claims the coupon and updates
 * the row.
 */
package com.dalvotix.freshdelivery.ui.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.ShoppingCartService;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.CouponCenterRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ReceiveCouponRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponCenterResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.NewCouponCenterAdapter;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @desc 领券中心页面
 */

public class CouponCenterActivity extends BaseAppActivity {

    @BindView(R.id.rl_coupon_list)
    RecyclerView rlCouponList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built over this same list object, so changes made here show after
     * notifyDataSetChanged. Index 0 always holds the header bean, so adapter positions index this
     * list directly.
     */
    List<CouponCenterResponse.ResultBean> couponCenterList = new ArrayList<>();
    NewCouponCenterAdapter couponCenterAdapter;

    /**
     * Used as the request page size and as the last-page test: a page with fewer than this many
     * items ends paging.
     */
    int pageNum = 10; //一页多少条
    int curPage = 1; //当前页
    boolean isFinish = false; //是否最后一页
    boolean isRefresh = false; //是否是刷新

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        initList();
        initRefreshLayout();
    }

    private void initToolbar() {
        mTopBar.setTitle("领券中心");
    }

    private void initList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rlCouponList.setLayoutManager(llm);
        couponCenterAdapter = new NewCouponCenterAdapter(this, couponCenterList);
        couponCenterAdapter.setItemClickListener(new NewCouponCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position,int type) {
                //去使用或者去领取
                if (type == 0) {
                    //去使用的逻辑，可使用商品列表-跳转
                    Intent intent = new Intent(CouponCenterActivity.this, CouponScopeActivity.class);
                    // Position comes straight from the adapter and already counts the header at
                    // index 0, so no offset is applied.
                    CouponCenterResponse.ResultBean bean = couponCenterList.get(position);
                    intent.putExtra("couponCode", bean.getCouponTemplateCode());
                    // Price and threshold are the values already divided by 100 when the page was
                    // loaded.
                    intent.putExtra("price", bean.getMoney());
                    intent.putExtra("threshold", bean.getMoneyThreshold());
                    intent.putExtra("title", bean.getCouponTemplateType());
                    intent.putExtra("isReceived", bean.isIsReceive());
                    intent.putExtra("desc", bean.getProductDesc());
                    startActivity(intent);
                } else if (type == 1) {
                    //去领取
                    achieveCoupon(position);
                }
            }
        });
        rlCouponList.setAdapter(couponCenterAdapter);
    }

    private void initRefreshLayout() {
        //设置 SmartRefreshLayout 的相关属性
        refreshLayout.setEnableRefresh(false); //禁用刷新
        refreshLayout.setEnableLoadMore(true); //启用加载
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                curPage = 1;
                getCouponList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // After a short page has arrived, load-more only stops the footer spinner and
                // sends no request.
                if (!isFinish) {
                    getCouponList();
                } else { //如果已经是最后一页，不再请求网络
                    loadFinish();
                }
            }
        });
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //优惠券列表头部view
        couponCenterList.add(0, initTopData());
        //获取网络可用优惠券数据
        getCouponList();
    }

    /**
     * 优惠券列表头，自定义的view
     */
    private CouponCenterResponse.ResultBean initTopData() {
        CouponCenterResponse.ResultBean topData = new CouponCenterResponse.ResultBean();
        topData.setType(1); //代表头部view
        return topData;
    }

    /**
     * The request uses curPage and pageNum as they are now. curPage only advances inside the
     * success callback, so a failed request retries the same page on the next load-more.
     */
    private void getCouponList() {
        CouponCenterRequest request = new CouponCenterRequest();
        String memberId = SPUtils.getInstance("appinfo").getString("key_member_id");
        String shopCode = SPUtils.getInstance("appinfo").getString("storeCode");
        request.setMemberId(memberId);
        request.setPageSize(pageNum);
        request.setPageNumber(curPage);
        request.setStoreCode(shopCode);

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService
                        (ShoppingCartService.class).findAvailableCouponsWithProductInfo(request),
                new ResponseSubscriber<HttpResult<CouponCenterResponse>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<CouponCenterResponse> data) {
                        if (data != null) {
                            // The returned list is changed in place and then appended, so its
                            // beans become shared with couponCenterList.
                            List<CouponCenterResponse.ResultBean> resultData = data.getResult().getResult();
                            for (int i = 0; i < resultData.size(); i++) {
                                CouponCenterResponse.ResultBean itemData = resultData.get(i);
                                // Amounts are scaled down by 100 for display, for example a stored
                                // 500 becomes 5. Each bean is converted exactly once because it is
                                // only seen on this fetch.
                                itemData.setMoney(itemData.getMoney() / 100);
                                itemData.setMoneyThreshold(itemData.getMoneyThreshold() / 100);
                                // Each coupon's product list gets an extra entry of type 1 at its
                                // end so the adapter can draw a footer row after the products.
                                // This expects getCouponProductList to be non-null.
                                CouponCenterResponse.ResultBean.CouponProductListBean footerData = new CouponCenterResponse.ResultBean
                                        .CouponProductListBean();
                                footerData.setType(1); //定义的footer的type
                                resultData.get(i).getCouponProductList().add(footerData);
                                resultData.set(i, itemData);
                            }
                            // A refresh drops all earlier pages and puts a new header at index 0
                            // before the new page is appended.
                            if (isRefresh) {
                                couponCenterList.clear();
                                couponCenterList.add(0, initTopData());
                            }
                            // With pageNum 10, a page of 7 items sets isFinish and curPage stays
                            // where it is. A page of 10 moves curPage to the next page. When the
                            // total is an exact multiple of 10, one more request returns 0 items
                            // and then sets isFinish.
                            if (resultData.size() < pageNum) { //加载到达最后一页
                                isFinish = true;
                            }
                            if (isFinish) {
                                refreshLayout.setEnableRefresh(false);
                            } else {
                                curPage++;
                            }
                            couponCenterList.addAll(resultData);
                            couponCenterAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        // Stops the load-more spinner for every request, including the first load
                        // from initData.
                        loadFinish();
                    }

                    @Override
                    public boolean onErrorResponse(int code, String message) {
                        return false;
                    }
                });
    }

    /**
     * Claims the coupon template at the given list position for the member and phone number read
     * from preferences. The position is captured for the callback and passed to setStatusChange so
     * only that row is updated.
     */
    private void achieveCoupon(int position) {
        String memberId = SPUtils.getInstance("appinfo").getString("key_member_id");
        String tele = SPUtils.getInstance("appinfo").getString("key_user_tele_num");
        ReceiveCouponRequest request = new ReceiveCouponRequest(couponCenterList.get(position).getCouponTemplateCode(), memberId, tele);
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(ShoppingCartService.class)
                .receiveCoupon(request), new ResponseSubscriber<HttpResult>() {

            @Override
            public void onSuccessResponse(HttpResult data) {
                // The response payload is cast to Boolean and unboxed. The tagged event bus posts
                // and the row update only happen when it is true.
                boolean result = (Boolean) data.getData();
                if (result) {
                    //如果领取成功
                    EventBus.getDefault().post("current_coupon_list", "tag_my_coupon_change");
                    //通知刷新优惠券数量
                    EventBus.getDefault().post("coupon_num", "user_center_change");
                    //刷新adapter
                    couponCenterAdapter.setStatusChange(position);
                }
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int code, String message) {
                return false;
            }
        });
    }

    @Override
    protected View getContentView(Bundle bundle) {
        // Inflated with no parent, so the layout's root layout params are not applied here.
        return LayoutInflater.from(this).inflate(R.layout.activity_coupon_center,null);
    }

    private void loadFinish() {
        refreshLayout.finishLoadMore();
    }
}
