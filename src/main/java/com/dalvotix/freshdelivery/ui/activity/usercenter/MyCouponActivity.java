/*
 * Shows a member's coupons in two lists, one for the current store and one for other stores, each
 * with a count, plus the number of coupons still claimable at the current store. initData reads
 * the store code and member id from the appinfo preferences. Only when both are non-empty does it
 * start three requests, whose success callbacks fill the adapters built in initView and the count
 * texts. Taps on the history and take-coupon views open those screens, and messages on
 * tag_my_coupon_change, which TakeCenterActivity posts after a claim, reload the current-store
 * list or the claimable count.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.CouponService;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponFindRequest;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.usercenter.StoreCouponAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 优惠券
 */
public class MyCouponActivity extends BaseAppActivity {


    @BindView(R.id.pon_current_store_des)
    TextView ponCurrentStoreDes;
    @BindView(R.id.tv_current_store_num)
    TextView tvCurrentStoreNum;
    @BindView(R.id.qmll_history_coupon)
    QMUIAlphaLinearLayout qmllHistoryCoupon;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.pon_text_des)
    TextView ponTextDes;
    @BindView(R.id.tv_can_take_num)
    TextView tvCanTakeNum;
    @BindView(R.id.qmll_take_coupon)
    QMUIAlphaButton qmllTakeCoupon;

    @BindView(R.id.rcyview_current_use)
    RecyclerView rcyviewCurrentUse;
    @BindView(R.id.pon_other_store_des)
    TextView ponOtherStoreDes;
    @BindView(R.id.tv_other_store_num)
    TextView tvOtherStoreNum;
    @BindView(R.id.rcyview_other_use)
    RecyclerView rcyviewOtherUse;

    /**
     * Each adapter is created once in initView and later given whole lists through setData.
     */
    private StoreCouponAdapter adapterCurrent;
    private StoreCouponAdapter adapterOther;
    private String mStoreCode;
    private String mMemberId;

    /**
     * Both lists start empty, so rcListDataCurrent has a size to log even before any non-null
     * reply replaces it.
     */
    private List<CouponBean> rcListDataCurrent = new ArrayList<>();
    private List<CouponBean> rcListDataOther = new ArrayList<>();

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_coupon, null);
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
        initRcyListCurrent();
        initRcyListOther();
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // If either preference value is empty, nothing is requested and the lists and counts keep
        // their layout defaults.
        mStoreCode = SPUtils.getInstance("appinfo").getString("storeCode");
        mMemberId = SPUtils.getInstance("appinfo").getString("key_member_id");
        if (!StringUtils.isEmpty(mMemberId)
                && !StringUtils.isEmpty(mStoreCode)) {
            // Three separate requests, each updating only its own views.
            getCurrentCouponNum();
            getCurrentUseData();
            getOtherUseData();
        } else
            return;
    }

    private void initTopBar() {
        mTopBar.setTitle("我的优惠券");
    }

    private void initRcyListCurrent() {
        rcyviewCurrentUse.setLayoutManager(new LinearLayoutManager(this));
        adapterCurrent = new StoreCouponAdapter();
        rcyviewCurrentUse.setAdapter(adapterCurrent);

    }

    private void initRcyListOther() {
        rcyviewOtherUse.setLayoutManager(new LinearLayoutManager(this));
        adapterOther = new StoreCouponAdapter();
        rcyviewOtherUse.setAdapter(adapterOther);

    }

    /**
     * Asks for the number of claimable coupons at the current store and puts the returned string
     * into the sentence as is, so a reply of "3" reads 您有3张优惠券可领取. The coupon_take_count event
     * runs it again.
     */
    private void getCurrentCouponNum() {

        RetrofitManager.doHttpRequest(this,
                false,
                RetrofitManager.getRetrofitService(CouponService.class).findCurrentAvailableCouponCount(mStoreCode),
                new ResponseSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<String> result) {
                        String count = result.getData();
                        tvCanTakeNum.setText("您有" + count + "张优惠券可领取");
                    }

                    @Override
                    public void onCompleteRequest() {

                    }

                    @Override
                    public boolean onErrorResponse(int errorCode, String msg) {
                        return true;
                    }

                });
    }


    /**
     * Loads the member's coupons for the current store, using a request built from member id and
     * store code; the current_coupon_list event runs it again.
     */
    private void getCurrentUseData() {
        CouponFindRequest request = new CouponFindRequest(mMemberId, mStoreCode);
        RetrofitManager.doHttpRequest(this,
                true,
                RetrofitManager.getRetrofitService(CouponService.class).findCurrentStoreCoupon(request),
                new ResponseSubscriber<HttpResult<List<CouponBean>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CouponBean>> result) {
                        List<CouponBean> data = result.getData();
                        // An empty reply clears the adapter and the kept list, and the counter
                        // below shows "(0)".
                        if (data != null) {
                            // A non-null reply replaces the kept list outright and hands that same
                            // list to the adapter, so a refresh shows only the latest reply.
                            rcListDataCurrent = data;
                            adapterCurrent.setData(rcListDataCurrent);
                        }
                        LogUtils.e("rcListDataCurrent" + rcListDataCurrent.size());
                        // The count is the reply's size in brackets, e.g. two coupons give (2).
                        tvCurrentStoreNum.setText("(" + data.size() + ")");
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
     * Loads coupons for other stores with the same member id and store code; no event runs this
     * again, so it only runs from initData.
     */
    private void getOtherUseData() {
        CouponFindRequest request = new CouponFindRequest(mMemberId, mStoreCode);
        RetrofitManager.doHttpRequest(this,
                true,
                RetrofitManager.getRetrofitService(CouponService.class).findOtherStoreCoupon(request),
                new ResponseSubscriber<HttpResult<List<CouponBean>>>() {
                    @Override
                    public void onSuccessResponse(HttpResult<List<CouponBean>> result) {
                        List<CouponBean> data = result.getData();
                        // An empty reply leaves the adapter and kept list as they were, while the
                        // count below shows (0).
                        if (data.size() > 0) {
                            rcListDataOther = data;
                            adapterOther.setData(data);
                        }
                        tvOtherStoreNum.setText("(" + data.size() + ")");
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
     * Starts the screen with no extras; the screen reads member id and store code from preferences
     * itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.qmll_history_coupon, R.id.qmll_take_coupon})
    public void onViewClicked(View view) {
        // Returns without opening anything when AppUtil.isFastClick reports the tap as too soon.
        if (AppUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.qmll_history_coupon:
                HistotyCouponActivity.actionStart(this);
                break;
            case R.id.qmll_take_coupon:
                TakeCenterActivity.actionStart(this);
                break;
        }
    }


    /**
     * Only the two message strings below trigger a reload, and any other string on this tag is
     * ignored. TakeCenterActivity posts both after a successful claim.
     */
    @Subscriber(tag = "tag_my_coupon_change")
    public void eventBusListener(String message) {
        switch (message) {
            case "current_coupon_list":
                getCurrentUseData();
                break;
            case "coupon_take_count":
                getCurrentCouponNum();
                break;
        }
    }
}
