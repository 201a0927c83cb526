/*
 * Declares the Retrofit HTTP API behind the shopping cart: reading cart totals and per-product
 * quantities, listing, editing, selecting and deleting cart lines, adding goods, getting
 * settlement amounts, browsing promotion goods, and looking up and claiming coupons. Each call
 * returns an RxJava Observable of HttpResult, and the urlName header differs by group. Cart and
 * order calls use shoppingcartAddressOrder; the coupon count, coupon list, coupon claim and
 * user-info calls use userCenter; the coupon-scope calls use product; and the promotion product
 * list uses nameActivityProductlist. Methods typed with raw HttpResult declare no payload type for
 * the wrapped data.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.shoppingcart.ActivityGoodsRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.CouponCenterRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.CouponScopeRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ReceiveCouponRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.SettlementShoppingcartRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShopCouponRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartNumberPriceMsgRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.ShoppingCartRequest;
import com.dalvotix.freshdelivery.dao.response.refund.UserInfoResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ActivityGoodsResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ActivityProductListBeanResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodToShoppingCartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddOneGoodsToShoopingRequest;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponCenterResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponScopeResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.GetProductNumResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.SettlementShoppingcartResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartNumberPriceMsgResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShoppingCartService {

    /**
     * 查询购物车数量
     * */
    @GET("/shopping_cart/product/total")
    @Headers("urlName:shoppingcartAddressOrder")
    Observable<HttpResult<Integer>> getShoppingCartCount();

    /**
     * 获取购物车id商品的数量
     */
    @GET("/shopping_cart/{productCode}/productNum")
    @Headers("urlName:shoppingcartAddressOrder")
    Observable<HttpResult<GetProductNumResponse>> getGoodsNumById(@Path("productCode") String shopId);


    /**列表获取所有商品*/
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/shopping_cart")
    Observable<HttpResult<ShoppingCartResponse>> getAllShoppingCartGoods(@Body ShoppingCartRequest request);

    /**根据商品Id删除商品*/
    @DELETE("/shopping_cart/{id}")
    @Headers(value = "urlName:shoppingcartAddressOrder")
    Observable<HttpResult> deleteShoppingCartGoodsById(@Path("id") Long id);


    /**根据商品Id修改购买数量 */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @PUT("/shopping_cart/editProductNum/{id}/{productNum}")
    Observable<HttpResult> changeShoppingCartGoodsNumber(@Path("id") long shopId,@Path("productNum") Double number);


    /**勾选商品状态*/
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @PUT("/shopping_cart/selectedProduct/{ids}/{isSelected}")
    Observable<HttpResult> changeGoodsCheckedStatus(@Path("ids") String ids,@Path("isSelected") boolean isSelected);

    /** 设置备注*/
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @PUT("/shopping_cart/editProductNote/{id}/{productNote}")
    Observable<HttpResult> editRemarkById(@Path("id") String shopId,@Path("productNote") String remark);

    /**
     * 删除所有商品
     * */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @DELETE("/app/shoppingCart/products")
    Observable<HttpResult> deleteAllShoppingCartGoods();

    /**清除所有的失效商品 */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @DELETE("/shopping_cart/clearLoseProduct/{ids}")
    Observable<HttpResult> deleteLoseProductById(@Path("ids") String ids);

    /**
    * @描述 商品结算前拿到订单号
    * @方法名称 getSettlementShoppingcartOrderNumber
    */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/mini_program/order/amount")
    Observable<HttpResult<SettlementShoppingcartResponse>> getSettlementShoppingcartOrderNumber(@Body SettlementShoppingcartRequest request);
    /**
     * 获取活动商品
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/shopping_cart/lookActivity")
    Observable<HttpResult<ActivityGoodsResponse>> getAllActivityGoods(@Body ActivityGoodsRequest request);

    /**
     * 获取所有参与活动的商品信息(新)
     */
    @GET("/products/shop-prom")
    @Headers(value = "urlName:nameActivityProductlist")
    Observable<HttpResult<List<ActivityProductListBeanResponse>>> getAllActivityProducts(@Query("shopCode") String shopCode, @Query("promotionCode") String promotionCode);

    /**
     * 购物车返回数量,总数,金额信息
     */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/app/cart/selectNumTotalNumAmount")
    Observable<HttpResult<ShoppingCartNumberPriceMsgResponse>> getShopingCartNumberPriceMsg(@Body ShoppingCartNumberPriceMsgRequest request);

    /**
     * 获取对应门店下的可用优惠券数量
     */
    @GET("/couponCenter/findAvailableCouponCount/{storeCode}")
    @Headers("urlName:userCenter")
    Observable<HttpResult<Integer>> getAllCouponCountByShopId(@Path("storeCode") String storeCode);




    /**
     * Posts a ShopCouponRequest body under the userCenter header and decodes a ShopCouponResponse.
     * The coupon count for a store comes from the separate getAllCouponCountByShopId call, so the
     * count and this list arrive in two independent requests.
     */
    @Headers(value = "urlName:userCenter")
    @POST("/couponCenter/findAvailableCoupons")
    Observable<HttpResult<ShopCouponResponse>> getAllCouponByShopId(@Body ShopCouponRequest request);
    /**
    * @描述 领取优惠卷
    * @方法名称 receiveCoupon
    */
    @Headers("urlName:userCenter")
    @POST("/couponCenter/receiveCoupon")
    Observable<HttpResult> receiveCoupon(@Body ReceiveCouponRequest request);

    /**
    * @描述 查询用户信息
    * @方法名称 getUserInfo
    */
    @Headers(value = "urlName:userCenter")
    @POST("/user/getUserInfo")
    Observable<HttpResult<UserInfoResponse>> getUserInfo();

    /**
     * 小程序 添加商品到购物车公用接口
     * */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/shopping_cart/product")
    Observable<HttpResult<String>> addXiaoChengXuOneGoodsToShoppingCartById(@Body AddOneGoodsToShoopingRequest request);

    /**
     * 添加商品到购物车公用接口
     * */
    @Headers(value = "urlName:shoppingcartAddressOrder")
    @POST("/app/shoppingCart/product")
    Observable<HttpResult<AddOneGoodToShoppingCartResponse>> addOneGoodsToShoppingCartById(@Body AddOneGoodsToShoopingRequest request);

    /**
     * 查看优惠券可使用商品
     */
    @Headers(value = "urlName:product")
    @POST("/couponCenter/findCouponScopeProduct")
    Observable<HttpResult<CouponScopeResponse>> findCouponScopeProduct(@Body CouponScopeRequest request);

    /**
     * 查看商品可领取的优惠券可使用商品
     */
    @Headers(value = "urlName:product")
    @POST("/couponCenter/findAvailableCouponsWithProductInfo")
    Observable<HttpResult<CouponCenterResponse>> findAvailableCouponsWithProductInfo(@Body CouponCenterRequest request);


}
