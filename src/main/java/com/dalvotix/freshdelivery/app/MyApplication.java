/*
 * Starts the app after the base application: turns off the React Native dev loading view, sets the
 * JS bundle version, creates and registers the WeChat API object in the static mWxApi, and starts
 * crash reporting.
 */
package com.dalvotix.freshdelivery.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.company.basesdk.app.BaseApplication;
import com.facebook.react.devsupport.DevLoadingViewController;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvotix.freshdelivery.constant.AppConstant;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

/**
 * 全局配置
 */
public class MyApplication extends BaseApplication {

    //微信api
    public static IWXAPI mWxApi;

    /**
     * mWxApi stays null until registerToWX runs here, so code reading the static field depends on
     * onCreate having run.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //初始化RN
        initRN();

        //注册微信
        registerToWX(this);

        //注册buly
        CrashReport.initCrashReport(this, "BUGLY_APP_ID", false);

    }


    /**
     * 获取进程名
     */
    private String getProcessName(Context cxt) {
        // Finds the name of the current process by matching its pid against the running app
        // processes, and returns null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    /**
     * 初始化rn
     */
    private void initRN() {
        DevLoadingViewController.setDevLoadingEnabled(false);//开发模式下关闭加载进度条
        PengUtils.setJsBundleVersion("0.1.2");
    }

    //注册微信
    private void registerToWX(Application application) {
        //第二个参数是指你应用在微信开放平台上的AppId
        mWxApi = WXAPIFactory.createWXAPI(application, AppConstant.WEIXIN_APP_ID, false);
        // 将该app注册到微信
        mWxApi.registerApp(AppConstant.WEIXIN_APP_ID);
    }





}
