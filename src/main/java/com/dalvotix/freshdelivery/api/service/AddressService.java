/*
 * Declares Retrofit endpoints for a user's delivery addresses and for location lookups, each
 * returning an RxJava Observable; with Retrofit's RxJava adapter, the request is sent when that
 * Observable is subscribed. Address calls carry the urlName header value shoppingcartAddressOrder,
 * and location calls carry product. Paths that start with a slash resolve from the host root of
 * the base URL. getNearByAddress and searchAddress have no leading slash, so they resolve relative
 * to the base URL's path.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.home.LocationRequest;
import com.dalvotix.freshdelivery.dao.request.receiveaddress.ReceiveAddressRequest;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.CityBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.NearByAddressBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface AddressService {
    /**
     * Returns a raw HttpResult with no payload type, so callers can read only the result envelope,
     * not a typed body.
     */
    @POST("/harvest_address/save")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult> addOneReceiveAddress(@Body ReceiveAddressRequest receiveAddressRequest);

    @PUT("/harvest_address/edit")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult> changeOneReceiveAddress(@Body ReceiveAddressRequest receiveAddressRequest);

    /**
     * The long id is written as decimal text into the path; for example, 42 gives
     * /harvest_address/updateDefault/42.
     */
    @PUT("/harvest_address/updateDefault/{addressId}")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult> changeOneReceiveAddressToDefaultById(@Path("addressId") long addressId);

    @DELETE("/harvest_address/{addressId}/delete")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult> deleteOneReceiveAddressById(@Path("addressId") long addressId);

    @GET("/harvest_address/{addressId}/getAddressInfo")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<ReceiveAddressResponse>> getAddressDetailById(@Path("addressId") long addressId);

    @GET("/harvest_address/list")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<List<ReceiveAddressResponse>>> getAllReceiveAddress();

    @GET("/harvest_address/default")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult<ReceiveAddressResponse>> getDefaultReceiveAddress();

    @POST("app/location/getNearByAddress")
    @Headers({"urlName:product"})
    Observable<HttpResult<List<NearByAddressBean>>> getNearByAddress(@Body LocationRequest locationRequest);

    @GET("/app/location/findOperatorCityList")
    @Headers({"urlName:product"})
    Observable<HttpResult<List<CityBean>>> getOperationCity();

    /**
     * Each map entry becomes one query parameter. Retrofit rejects the call if the map, or any key
     * or value in it, is null.
     */
    @GET("app/location/searchAddressByKeyWord")
    @Headers({"urlName:product"})
    Observable<HttpResult<List<AddressSearchBean>>> searchAddress(@QueryMap Map<String, String> map);
}
