/*
 * Declares product search and shopping-cart count endpoints. Search and hot tags carry the urlName
 * header value product, while the cart calls carry shoppingcartAddressOrder. Only getHotSearch
 * starts with a slash and resolves from the host root. The other three paths are relative to the
 * base URL's path.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.shoppingcart.ChangeCartNumRequest;
import com.dalvotix.freshdelivery.dao.request.shoppingcart.NumberAmountRequest;
import com.dalvotix.freshdelivery.dao.response.PageResultBean;
import com.dalvotix.freshdelivery.dao.response.goodssearch.GoodsSearchBean;
import com.dalvotix.freshdelivery.dao.response.goodssearch.GoodsSearchHistoryBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ChangeCartNumResultBean;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.NumberAmountBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GoodsSearchService {
    /**
     * Returns a ChangeCartNumResultBean describing the result of the quantity change sent in the
     * request body.
     */
    @POST("app/shoppingCart/product")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<ChangeCartNumResultBean>> changeCartNumber(@Body ChangeCartNumRequest changeCartNumRequest);

    /**
     * The body is a string-to-string map, so numeric search fields such as page values must be
     * passed as text.
     */
    @POST("app/product/searchProductList")
    @Headers({"urlName:product"})
    Observable<HttpResult<PageResultBean<GoodsSearchBean>>> getGoodsSearch(@Body Map<String, String> map);

    @GET("/app/product/queryHotSearchTags")
    @Headers({"urlName:product"})
    Observable<HttpResult<List<GoodsSearchHistoryBean>>> getHotSearch();

    /**
     * Returns a NumberAmountBean built from the NumberAmountRequest body.
     */
    @POST("app/cart/selectNumTotalNumAmount")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<NumberAmountBean>> getTotalNumberAmount(@Body NumberAmountRequest numberAmountRequest);
}
