package com.company.basesdk.app;

import android.app.Application;

/**
 * AppDelegate's field is protected, so DaggerAppComponent writes it through this class.
 */
public final class AppDelegate_MembersInjector {

    public static void injectMActivityLifecycle(AppDelegate instance, Application.ActivityLifecycleCallbacks mActivityLifecycle) {
        instance.mActivityLifecycle = mActivityLifecycle;
    }
}
