/*
 * Declares two endpoints: a location lookup that returns location and store info under the product
 * header value, and a device-token upload under shoppingcartAddressOrder. Both paths are relative
 * to the base URL's path.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.home.DeviceTokenRequest;
import com.dalvotix.freshdelivery.dao.request.home.LocationRequest;
import com.dalvotix.freshdelivery.dao.response.home.LocationAndStoreInfoBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HomeService {
    @POST("app/location/getLocation")
    @Headers({"urlName:product"})
    Observable<HttpResult<LocationAndStoreInfoBean>> getLocationAndStoreInfo(@Body LocationRequest locationRequest);

    /**
     * Returns a raw HttpResult, so callers see only whether the upload succeeded, not a typed
     * payload.
     */
    @POST("login/deviceToken")
    @Headers({"urlName:shoppingcartAddressOrder"})
    Observable<HttpResult> postDeviceToken(@Body DeviceTokenRequest deviceTokenRequest);
}
