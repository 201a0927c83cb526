/*
 * Serves as the React Native module "RnAppModule": it logs toast requests through PengUtils and
 * passes toast and close-screen requests on as EventBus posts.
 */
package com.dalvotix.freshdelivery.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import javax.annotation.Nonnull;

import org.simple.eventbus.EventBus;

/**
 * @描述： RN 与java交互
 */
public class RnAppModule extends ReactContextBaseJavaModule {

    public RnAppModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showToast(String msg) {
        PengUtils.writeRnLogToLogAppend("rn 调用showToast " + "信息为 " + msg.toString());
        EventBus.getDefault().post(msg,"tag_show_toast");

    }
    /**
     * The second parameter is not used; this overload logs and posts msg just like the
     * one-argument version.
     */
    @ReactMethod
    public void showToast(String msg,String t) {
        PengUtils.writeRnLogToLogAppend("rn 调用showToast " + "信息为 " + msg.toString());
        EventBus.getDefault().post(msg,"tag_show_toast");

    }


    @ReactMethod
    public void popActivity() {
        // Subscribers must use this exact tag string, spelling included, to receive the close
        // request.
        EventBus.getDefault().post(new Object(),"tag_finfinsh_activiyt");
    }

    /**
     * Returning true lets this module replace an already registered module with the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        return "RnAppModule";
    }
}
