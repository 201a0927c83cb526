package com.company.basesdk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;

/**
 * {@link Application.ActivityLifecycleCallbacks} 默认实现类, 为每个 {@link FragmentActivity} 注册
 * {@link FragmentManager.FragmentLifecycleCallbacks}
 */
@Singleton
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    @Inject
    Application mApplication;
    @Inject
    Map<String, Object> mExtras;
    @Inject
    Lazy<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycle;
    @Inject
    Lazy<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleList;

    @Inject
    public ActivityLifecycle() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            registerFragmentCallbacks(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * The modules' fragment callbacks are collected on the first activity, after which the module
     * list is taken out of extras.
     */
    @SuppressWarnings("unchecked")
    private void registerFragmentCallbacks(FragmentManager fm) {
        fm.registerFragmentLifecycleCallbacks(mFragmentLifecycle.get(), true);
        if (mExtras.containsKey(ConfigModule.class.getName())) {
            List<ConfigModule> modules = (List<ConfigModule>) mExtras.remove(ConfigModule.class.getName());
            for (ConfigModule module : modules) {
                module.injectFragmentLifecycle(mApplication, mFragmentLifecycleList.get());
            }
        }
        for (FragmentManager.FragmentLifecycleCallbacks lifecycle : mFragmentLifecycleList.get()) {
            fm.registerFragmentLifecycleCallbacks(lifecycle, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
