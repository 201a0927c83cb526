/*
 * Declares the product-catalogue endpoints: channel categories, category banners, paged goods
 * lists, a suggested-goods list, product details and evaluations, and saving or cancelling
 * favourites. Every call is tagged with the urlName header value product, and every path starts
 * with a slash, so all of them resolve from the host root of the base URL. Each method returns an
 * Observable of HttpResult wrapping the response bean named in its signature.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.BaseRequest;
import com.dalvotix.freshdelivery.dao.request.category.CategoryGoodsRequest;
import com.dalvotix.freshdelivery.dao.request.category.FirstCategoryRequest;
import com.dalvotix.freshdelivery.dao.request.category.MayFavoriteRequest;
import com.dalvotix.freshdelivery.dao.response.category.AssessmnetDetailsResponse;
import com.dalvotix.freshdelivery.dao.response.category.CategoryBannerResponse;
import com.dalvotix.freshdelivery.dao.response.category.CategoryGoodsResponse;
import com.dalvotix.freshdelivery.dao.response.category.CategoryResponse;
import com.dalvotix.freshdelivery.dao.response.category.MayFavoriteResponse;
import com.dalvotix.freshdelivery.dao.response.category.ProductDetailsResponse;
import com.dalvotix.freshdelivery.dao.response.usercenter.CollectionProductResponse;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CategoryService {
    /**
     * The body maps keys to lists of strings, while saveFavoriteGoods takes plain string values,
     * so cancelling and saving send differently shaped bodies.
     */
    @POST("/favorite/cancelFavoriteProduct")
    @Headers({"urlName:product"})
    Observable<HttpResult<String>> cancleFavoriteGoods(@Body Map<String, List<String>> map);

    @POST("/app/product/queryChannelCategory")
    @Headers({"urlName:product"})
    Observable<HttpResult<List<CategoryResponse>>> getAllFirstCategory(@Body FirstCategoryRequest firstCategoryRequest);

    /**
     * categoryCode fills the middle of the path; for example, "A01" gives
     * /cms/mobile/A01/getCategoryBanner.
     */
    @GET("/cms/mobile/{categoryCode}/getCategoryBanner")
    @Headers({"urlName:product"})
    Observable<HttpResult<CategoryBannerResponse>> getCategoryBanner(@Path("categoryCode") String categoryCode);

    /**
     * Fetches the favourites list with POST, sending a BaseRequest body instead of query
     * parameters.
     */
    @POST("/favorite/listMyFavoriteProduct")
    @Headers({"urlName:product"})
    Observable<HttpResult<CollectionProductResponse>> getListMyFavoriteProduct(@Body BaseRequest baseRequest);

    @POST("/app/product/queryStoreProductList")
    @Headers({"urlName:product"})
    Observable<HttpResult<CategoryGoodsResponse>> getPagedCategoryGoods(@Body CategoryGoodsRequest categoryGoodsRequest);

    @POST("/app/product/queryLikeProductList")
    @Headers({"urlName:product"})
    Observable<HttpResult<List<MayFavoriteResponse>>> getPagedMayFavoriteGoods(@Body MayFavoriteRequest mayFavoriteRequest);

    /**
     * The three values go into the query string in order, for example
     * productCode=P1&page=1&size=10. page and size are primitives and are always sent, while a
     * null productCode is left out.
     */
    @GET("/app/product/queryProductEvaluationByProductCode")
    @Headers({"urlName:product"})
    Observable<HttpResult<AssessmnetDetailsResponse>> getProductAssessmnetById(@Query("productCode") String productCode, @Query("page") int page, @Query("size") int size);

    /**
     * Product details are looked up by store and product code together, so both query values are
     * needed to identify the item.
     */
    @GET("/app/product/queryProductDetailByCode")
    @Headers({"urlName:product"})
    Observable<HttpResult<ProductDetailsResponse>> getProductDetailsById(@Query("storeCode") String storeCode, @Query("productCode") String productCode);

    @POST("/favorite/saveFavoriteProduct")
    @Headers({"urlName:product"})
    Observable<HttpResult<String>> saveFavoriteGoods(@Body Map<String, String> map);
}
