/*
 * Registers the app's own native modules with React Native. Each time a React context is created,
 * three modules are built around it, and no custom view managers are added.
 */
package com.dalvotix.freshdelivery.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * @描述： 注册app自己的原生模块，供RN调用
 */
public class AndroidReactPackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Fresh instances are made on every call. Building HomeNativeModule also makes this
        // context the one used for sending events from native code to JS.
        modules.add(new RnAppModule(reactContext));
        modules.add(new ProductDetailNativeModule(reactContext));
        modules.add(new HomeNativeModule(reactContext));
        return modules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
