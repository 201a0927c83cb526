/*
 * Handles WeChat Pay results the same way the login entry activity handles sign-in: each intent
 * goes to the SDK through MyApplication's API object, and the activity finishes at once.
 */
package com.dalvotix.freshdelivery.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dalvotix.freshdelivery.app.MyApplication;
import com.dalvotix.freshdelivery.constant.EventBusTags;

import org.simple.eventbus.EventBus;

/**
 * 微信支付回调页面：errCode为0是支付成功，其余（取消、失败）都按放弃支付通知订单页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are posted. The whole response goes to the event bus under the
        // success tag when errCode is ERR_OK, and under the cancel tag for any other code,
        // failures included.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(baseResp, baseResp.errCode == BaseResp.ErrCode.ERR_OK
                    ? EventBusTags.TAG_PAYMENT_SUCCEED : EventBusTags.TAG_PAYMENT_CANCEL);
        }
    }
}
