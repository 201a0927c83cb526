/*
 * Application lifecycle callbacks. attachBaseContext and onTerminate are empty, so only onCreate
 * does any work.
 */
package com.dalvotix.freshdelivery.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.company.basesdk.app.IAppLifecycle;

/**
 * app 的生命周期回调, 由 {@link GlobalConfiguration} 加入
 */
public class AppLifecycleImpl implements IAppLifecycle {

    /**
     * Called before onCreate, so nothing added here can rely on Utils having been initialised.
     */
    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        //工具类拿到全局上下文, 并管理 activity 栈(ActivityUtils.getTopActivity)
        Utils.init(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
