package com.company.basesdk.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * {@link IAppLifecycle} 针对 {@link Application} 的生命周期进行管理和扩展
 * <p>
 * 详解 {@link IAppLifecycle} 注册方式: {@link ConfigModule#injectAppLifecycle(Context, List)}
 */

public interface IAppLifecycle {
    /**
     * 在 {@link Application#attachBaseContext(Context)} 之前调用
     */
    void attachBaseContext(@NonNull Context base);

    /**
     * 在 {@link Application#onCreate()} 之前调用
     */
    void onCreate(@NonNull Application application);

    /**
     * 在 {@link Application#onTerminate()} 之前调用
     */
    void onTerminate(@NonNull Application application);
}
