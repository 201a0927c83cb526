/*
 * Declares one Retrofit call that posts an UpdateRequest and returns a CheckUpdateBean wrapped in
 * HttpResult.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.home.UpdateRequest;
import com.dalvotix.freshdelivery.dao.response.home.CheckUpdateBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UpdateService {
    /**
     * Without a leading slash, "appVersion/check" is resolved relative to the base URL's path
     * rather than the host root.
     */
    @POST("appVersion/check")
    @Headers("urlName:shareCenter")
    Observable<HttpResult<CheckUpdateBean>> checkUpdate(@Body UpdateRequest request);
}
