/*
 * Declares the points (credit) endpoints, all tagged userCenter: current credit, a paged history
 * of credit entries and the credit rules.
 */
package com.dalvotix.freshdelivery.api.service;

import com.google.gson.JsonObject;
import com.dalvotix.freshdelivery.dao.request.usercenter.IntegralRunningRequest;
import com.dalvotix.freshdelivery.dao.response.usercenter.IntegralRuleBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.IntegralRunningBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IntegralService {
    /**
     * Takes no argument, even though the path names a member id. The payload is an untyped Gson
     * JsonObject, so callers read its fields by name and get no compile-time checking.
     */
    @GET("/public/getCreditByMemberId")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<JsonObject>> getCreditByMemberId();

    /**
     * Paging values travel in the IntegralRunningRequest body, and one page comes back as a plain
     * list.
     */
    @POST("/public/getCreditDetailByPage")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<List<IntegralRunningBean>>> getCreditDetailByPage(@Body IntegralRunningRequest integralRunningRequest);

    @GET("/public/getCreditRule")
    @Headers({"urlName:userCenter"})
    Observable<HttpResult<IntegralRuleBean>> getCreditRule();
}
