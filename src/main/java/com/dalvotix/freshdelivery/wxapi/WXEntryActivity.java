/*
 * An invisible activity that hands each incoming intent to the WeChat SDK object held in
 * MyApplication, which passes the parsed message to onReq or onResp; the activity then finishes at
 * once.
 */
package com.dalvotix.freshdelivery.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dalvotix.freshdelivery.app.MyApplication;
import com.dalvotix.freshdelivery.constant.EventBusTags;

import org.simple.eventbus.EventBus;

/**
 * 微信回调页面：微信授权登录的结果由微信打开本页面带回。授权成功时把code通过 tag_wx_login 发给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent instead of the one that first
        // started the activity.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 拒绝授权、取消时不通知，登录页保持原样
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(((SendAuth.Resp) baseResp).code, EventBusTags.TAG_WX_LOGIN);
        }
    }
}
