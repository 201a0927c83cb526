/*
 * Declares coupon endpoints, all tagged with the urlName header value userCenter. Some calls live
 * under couponBag, which holds the member's own coupons and history. Others live under
 * couponCenter, which holds available coupons, claiming a coupon and store counts. Both count
 * endpoints return the number as a String inside HttpResult, and receiveCoupon returns a Boolean.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShopCouponRequest;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponFindRequest;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponHistoryRequest;
import com.dalvotix.freshdelivery.dao.request.usercenter.CouponReceiveRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponListBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CouponService {
    /**
     * Keyed by memberId and sent as POST, while findCurrentAvailableCouponCount is keyed by
     * storeCode and sent as GET. The two counts come from different paths and must not be swapped.
     */
    @POST("/couponBag/findAvailableCouponCount/{memberId}")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<String>> findAvailableCouponCount(@Path("memberId") String memberId);

    @POST("/couponCenter/findAvailableCoupons")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<ShopCouponResponse>> findAvailableCoupons(@Body ShopCouponRequest shopCouponRequest);

    /**
     * The payload is a CouponListBean parameterised with CouponBean, so a converter needs the full
     * generic type to build the list items.
     */
    @POST("/couponBag/findCouponHistory")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<CouponListBean<CouponBean>>> findCouponHistory(@Body CouponHistoryRequest couponHistoryRequest);

    @GET("/couponCenter/findAvailableCouponCount/{storeCode}")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<String>> findCurrentAvailableCouponCount(@Path("storeCode") String storeCode);

    /**
     * Uses the same CouponFindRequest body as findOtherStoreCoupon; only the path decides whether
     * current-store or other-store coupons come back.
     */
    @POST("/couponBag/findCurrentStoreCoupon")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<List<CouponBean>>> findCurrentStoreCoupon(@Body CouponFindRequest couponFindRequest);

    @POST("/couponBag/findOtherStoreCoupon")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<List<CouponBean>>> findOtherStoreCoupon(@Body CouponFindRequest couponFindRequest);

    @POST("/couponCenter/receiveCoupon")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<Boolean>> receiveCoupon(@Body CouponReceiveRequest couponReceiveRequest);
}
