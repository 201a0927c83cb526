/*
 * Declares the order-confirmation endpoints, all tagged shoppingcartAddressOrder. They fetch
 * delivery times for a shop, read the amount for a pre-order number, set the distribution mode,
 * apply coupons, the bagging fee or points, submit the order, and start payment by order number.
 * The coupon, bagging-fee and points calls each return an OrderAmountBean, the same type
 * getOrderAmount returns, so a caller can refresh totals from whichever call ran last.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostSelectedCoupons;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostSubmitOrder;
import com.dalvotix.freshdelivery.dao.request.ordercomfirm.PostUsing;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.DeliveredTime;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.OrderAmountBean;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.SubmitOrderBean;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.WechatBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrderComfirmService {
    /**
     * Both values become path segments; for example, shop "S1" and mode 1 give
     * /mini_program/order/getDeliveredTime/S1/1.
     */
    @GET("/mini_program/order/getDeliveredTime/{shopCode}/{mode}")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<List<DeliveredTime>>> getDeliveredTime(@Path("shopCode") String shopCode, @Path("mode") int mode);

    @GET("/mini_program/order/amount/{preOrderNo}")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<OrderAmountBean>> getOrderAmount(@Path("preOrderNo") String preOrderNo);

    /**
     * Keyed by orderNo rather than preOrderNo, and sits under /app/ while the other calls here sit
     * under /mini_program/.
     */
    @PUT("/app/order/pay/{orderNo}")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<WechatBean>> orderWechatPay(@Path("orderNo") String orderNo);

    /**
     * The payload type is Object, so callers get no typed result and should rely only on the
     * envelope.
     */
    @PUT("/mini_program/savedistributionMode/{preOrderNo}/{mode}")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<Object>> saveDistributionMode(@Path("preOrderNo") String preOrderNo, @Path("mode") int mode);

    @PUT("/mini_program/order/selectedCoupons")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<OrderAmountBean>> selectedCoupons(@Body PostSelectedCoupons postSelectedCoupons);

    @POST("/mini_program/order")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<SubmitOrderBean>> submitOrder(@Body PostSubmitOrder postSubmitOrder);

    /**
     * Shares the PostUsing body type with usingPoint; only the path decides whether the bagging
     * fee or points are applied.
     */
    @PUT("/mini_program/order/usingBaggingFee")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<OrderAmountBean>> usingBaggingFee(@Body PostUsing postUsing);

    @PUT("/mini_program/order/usingPoint")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<OrderAmountBean>> usingPoint(@Body PostUsing postUsing);
}
