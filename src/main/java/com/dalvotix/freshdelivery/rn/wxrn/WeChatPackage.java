/*
 * Implements the ReactPackage interface but adds nothing. Both factory methods return immutable
 * empty lists, so adding this package to the RN host registers no modules and no views.
 */
package com.dalvotix.freshdelivery.rn.wxrn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * @描述： RN的微信包。微信登录、支付都由原生页面调起（MyApplication.mWxApi），这里不向RN提供模块
 */
public class WeChatPackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
