/*
 * Bridges RN pages and Java in both directions. JS calls switchToNativeActivity to open a native
 * page, and the request is handed to NativeSwitchActivityTools. Java calls the static
 * sendProductNumberToRN to push a changed product quantity to JS as a changeProductNumber event.
 * The only thing the two directions share is the static context saved by the constructor.
 */
package com.dalvotix.freshdelivery.rn;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dalvotix.freshdelivery.constant.RNConstant;

import javax.annotation.Nonnull;

/**
 * @描述： 首页等RN页面与java交互，JS里的名字是 "HomeNativeManager"
 */
public class HomeNativeModule extends ReactContextBaseJavaModule {

    /**
     * 最近创建的RN上下文，原生向RN发送事件时使用
     */
    private static ReactApplicationContext sReactContext;

    public HomeNativeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        sReactContext = reactContext;
    }

    /**
     * RN跳转原生页面，action为页面编码（A001-C005），params为JSON参数
     */
    @ReactMethod
    public void switchToNativeActivity(String action, String params) {
        NativeSwitchActivityTools.getNativeActivity(action, params);
    }

    /**
     * 原生改了商品在购物车里的数量后通知RN更新显示
     */
    public static void sendProductNumberToRN(String productCode, String productNum) {
        // Before any module exists there is no context, so the update is dropped rather than
        // queued.
        if (sReactContext == null) {
            return;
        }
        // Both values are sent as strings, so JS listeners receive productNum as text, not as a
        // number.
        WritableMap params = Arguments.createMap();
        params.putString("productCode", productCode);
        params.putString("productNum", productNum);
        sReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("changeProductNumber", params);
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Lets this module replace an already registered module of the same name instead of
        // causing a registration conflict.
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        return RNConstant.NATIVE_MODULE_HOME;
    }
}
