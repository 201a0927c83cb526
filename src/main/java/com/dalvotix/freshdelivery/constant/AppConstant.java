/*
 * Holds the WeChat app id that MyApplication passes to WXAPIFactory and registerApp.
 */
package com.dalvotix.freshdelivery.constant;

public interface AppConstant {



    String WEIXIN_APP_ID = "WEIXIN_APP_ID";//微信appId

}
