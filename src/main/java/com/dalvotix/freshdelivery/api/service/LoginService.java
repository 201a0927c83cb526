/*
 * Declares one GET whose path fills {num} and {page} from ints. Unlike the other services, it
 * sends no urlName header.
 */
package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LoginService {
    @GET("api/data/福利/{num}/{page}")
    Observable<HttpResult> getGirlList(@Path("num") int num, @Path("page") int page);
}
