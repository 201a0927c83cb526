/*
 * Declares the Retrofit HTTP API for orders, after-sale requests, cancellation reasons,
 * repurchase, evaluations, invoices and refund-amount calculation. Each method returns an RxJava
 * Observable that emits one HttpResult wrapping the typed payload, and with Retrofit's RxJava
 * adapter no request is sent until it is subscribed. Every method carries the same static header
 * urlName:shoppingcartAddressOrder. Path values are URL-encoded, so a cancel reason containing "/"
 * is sent as %2F rather than as an extra segment. A null @Path argument makes Retrofit throw while
 * building the request, whereas a null @Query argument, such as shopCode in getInvoiceInfo, is
 * simply left out of the URL.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.evaluate.PostEvaluate;
import com.dalvotix.freshdelivery.dao.request.order.PostCountRefundFee;
import com.dalvotix.freshdelivery.dao.request.order.PostInvoice;
import com.dalvotix.freshdelivery.dao.request.order.PostRefundOrder;
import com.dalvotix.freshdelivery.dao.response.orderdetail.CancleOrderStatus;
import com.dalvotix.freshdelivery.dao.response.orderdetail.CountRefundFeeBean;
import com.dalvotix.freshdelivery.dao.response.orderdetail.InvoiceInfoBean;
import com.dalvotix.freshdelivery.dao.response.orderdetail.OrderDetailBean;
import com.dalvotix.freshdelivery.dao.response.orderlist.OrderListBean;
import com.dalvotix.freshdelivery.dao.response.refund.RefundListBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.OrderNumberBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 订单列表查询
 */
public interface OrdersService {

    /**
     * The int status is written into the path as its decimal text, so status 3 requests GET
     * /mini_program/orders/3. The leading slash makes Retrofit resolve the path from the host root
     * of the base URL, dropping any path the base URL has. The reply is a list of OrderListBean
     * inside HttpResult.
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @GET("/mini_program/orders/{status}")
    Observable<HttpResult<List<OrderListBean>>> getOrders(@Path("status") int status);


    /**
     * Sends a bare GET with only the urlName header declared here, so nothing in the request names
     * an order or a status. The reply is a list of OrderNumberBean rather than a single number.
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @GET("/mini_program/order/number")
    Observable<HttpResult<List<OrderNumberBean>>> getOrderNumber();

    /**
     * 取消订单
     */

    @Headers(value = "urlName:shoppingcartAddressOrder")
    @PUT("/mini_program/order/cancel/{orderNo}/{reason}")
    Observable<HttpResult<Object>> cancleOrder(@Path("orderNo") String orderNo, @Path("reason") String reason);

    /**
     * 再次购买
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/mini_program/buy_again/{orderNo}")
    Observable<HttpResult<String>> buyAgain(@Path("orderNo") String orderNo);

    /**
    * @描述 售后列表
    * @方法名称 getAfterSells
    */
    @GET("/mini_program/after_sells")
    @Headers("urlName:shoppingcartAddressOrder")
    Observable<HttpResult<List<RefundListBean>>> getAfterSells();

    /**
    * @描述 查询订单详情
    * @方法名称 getOrderDetail
    */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @GET("/mini_program/order/detail/{orderNo}")
    Observable<HttpResult<OrderDetailBean>> getOrderDetail(@Path("orderNo") String orderNo);

    /**
     * @描述 查询售后详情
     * @方法名称 getAfterSellDetail
     */
    @GET("/mini_program/order/after_sell_detail/{afterSellNo}")
    @Headers("urlName:shoppingcartAddressOrder")
    Observable<HttpResult<OrderDetailBean>> getAfterSellDetail(@Path("afterSellNo") String afterSellNo);

    /**
    * @描述 取消售后
    * @方法名称 cancelAfterSellNo
    */
    @GET("/mini_program/after_sells/cancel/{afterSellNo}")
    @Headers("urlName:shoppingcartAddressOrder")
    Observable<HttpResult<String>> cancelAfterSellNo(@Path("afterSellNo") String afterSellNo);

    /**
    * @描述 获取取消订单的原因值
    * @方法名称 cancleOrderStatus
    */
    @GET("/mini_program/cancle_order/status")
    @Headers("urlName:shoppingcartAddressOrder")
    Observable<HttpResult<List<CancleOrderStatus>>> cancleOrderStatus();

    /**
    * @描述 申请售后
    * @方法名称 refundOrder
    */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/refund/order")
    Observable<HttpResult<String>> refundOrder(@Body PostRefundOrder postRefundOrder);

    /**
    * @描述 订单评价
    * @方法名称 saveEvaluate
    */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/order/evaluate/save")
    Observable<HttpResult<String>> saveEvaluate(@Body PostEvaluate postEvaluate);


    /**
     * @描述 查询发票信息
     * @方法名称 getInvoiceInfo
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @GET("/invoice/getInvoiceInfo")
    Observable<HttpResult<InvoiceInfoBean>> getInvoiceInfo(@Query("orderNo") String orderNo,@Query("shopCode") String shopCode);

    /**
     * @描述 申请（保存）发票
     * @方法名称 saveInvoiceInfo
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/invoice/saveInvoiceInfo")
    Observable<HttpResult<String>> saveInvoiceInfo(@Body PostInvoice postInvoice);

    /**
     * @描述 算选中售后商品参与的金额
     * @方法名称 countRefundFee
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/mini_program/order/countRefundFee")
    Observable<HttpResult<CountRefundFeeBean>> countRefundFee(@Body PostCountRefundFee postInvoice);


}
