package com.company.basesdk.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.company.basesdk.di.module.GlobalConfigModule;

import java.util.List;

/**
 * {@link IAppLifecycle}、{@link Application.ActivityLifecycleCallbacks}、{@link FragmentManager.FragmentLifecycleCallbacks} 都是一组可以加入到
 * {@link Application} 生命周期中的三组接口 (使用{@link Application#registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks)}
 * 和{@link FragmentManager#registerFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks, boolean)} 将其加入到生命周期中)
 * 通过 {@link ConfigModule} 这个接口的实现类, 配置这三组接口实现类, 可向 {@link Application} 的生命周期中添加多个用户自定义的逻辑
 * <p>
 * 可以存在多个 {@link ConfigModule} 的实现类
 */
public interface ConfigModule {
    /**
     * 使用 {@link GlobalConfigModule.Builder} 给框架配置一些配置参数
     */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    /**
     * 向 {@link Application} 的生命周期中注入一些自定义逻辑
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<IAppLifecycle> lifecycles);

    /**
     * 向 {@link android.app.Activity} 的生命周期中注入一些自定义逻辑
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * 向 {@link android.support.v4.app.Fragment} 的生命周期中注入一些自定义逻辑
     */
    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
