package com.dalvotix.freshdelivery.api.service;

import com.dalvotix.freshdelivery.dao.request.login.LoginRequest;
import com.dalvotix.freshdelivery.dao.response.login.LoginResultBean;
import com.dalvotix.freshdelivery.dao.response.usercenter.UserInfoBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @描述 用户登录
 */

public interface UserService {
    /**
     * 登录1,获取验证码
     */
    @POST("/public/sendSmsCode")
    @Headers(value="urlName:userCenter")
    Observable<HttpResult> getPhoneAuthCode(@Query("phoneNum") String phoneNum);

    /**
     * 登录2,手机号注册
     */
    @POST("/public/registerAppByPhoneNum")
    @Headers(value="urlName:userCenter")
    Observable<HttpResult<LoginResultBean>> loginByMobile(@Body LoginRequest request);

    /**
     * 登录3,直接通过微信登录
     */
    @POST("/public/appLoginByWechatBind")
    @Headers(value="urlName:userCenter")
    Observable<HttpResult<LoginResultBean>> loginByWeChat(@Body LoginRequest request);

    /**
     * 登录4,修正微信绑定为手机号
     */
    @POST("/public/appLoginByWechat")
    @Headers(value="urlName:userCenter")
    Observable<HttpResult<LoginResultBean>> ajustWeChatBindPhone(@Body LoginRequest request);

    /**
     * 获取用户信息
     */
    @POST("/user/getUserInfo")
    @Headers(value="urlName:userCenter")
    Observable<HttpResult<UserInfoBean>> getUserInfo();


}
