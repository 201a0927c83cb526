package com.company.basesdk.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.company.basesdk.di.component.AppComponent;

/**
 * 框架的 {@link Application}, 生命周期交给 {@link AppDelegate} 处理
 */
public class BaseApplication extends Application implements IApplication {
    private static BaseApplication sBaseApplication;
    private AppDelegate mAppDelegate;

    /**
     * 这里会在 {@link BaseApplication#onCreate} 之前被调用, 可以做一些较早的初始化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sBaseApplication = this;
        // The delegate parses the manifest's ConfigModules here, before any app lifecycle runs.
        mAppDelegate = new AppDelegate(base);
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppDelegate.onCreate(this);
    }

    public static BaseApplication getBaseApplication() {
        return sBaseApplication;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppDelegate.getAppComponent();
    }
}
