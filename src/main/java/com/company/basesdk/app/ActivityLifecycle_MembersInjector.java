package com.company.basesdk.app;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Writes ActivityLifecycle's four fields directly, so those fields must stay visible within this
 * package.
 */
public final class ActivityLifecycle_MembersInjector implements MembersInjector<ActivityLifecycle> {
    private final Provider<Application> mApplicationProvider;
    private final Provider<Map<String, Object>> mExtrasProvider;
    private final Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider;
    private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider;

    public ActivityLifecycle_MembersInjector(Provider<Application> mApplicationProvider,
                                             Provider<Map<String, Object>> mExtrasProvider,
                                             Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
                                             Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider) {
        this.mApplicationProvider = mApplicationProvider;
        this.mExtrasProvider = mExtrasProvider;
        this.mFragmentLifecycleProvider = mFragmentLifecycleProvider;
        this.mFragmentLifecycleListProvider = mFragmentLifecycleListProvider;
    }

    /**
     * Only stores the providers; nothing is read until injectMembers runs.
     */
    public static MembersInjector<ActivityLifecycle> create(Provider<Application> mApplicationProvider,
                                                            Provider<Map<String, Object>> mExtrasProvider,
                                                            Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
                                                            Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider) {
        return new ActivityLifecycle_MembersInjector(mApplicationProvider, mExtrasProvider, mFragmentLifecycleProvider, mFragmentLifecycleListProvider);
    }


    @Override // dagger.MembersInjector
    public void injectMembers(ActivityLifecycle instance) {
        // Same eager and lazy split as ActivityLifecycle_Factory.provideInstance: application and
        // extras are read now, the fragment lifecycle values only when their Lazy is first read.
        injectMApplication(instance, mApplicationProvider.get());
        injectMExtras(instance, mExtrasProvider.get());
        injectMFragmentLifecycle(instance, DoubleCheck.lazy(mFragmentLifecycleProvider));
        injectMFragmentLifecycleList(instance, DoubleCheck.lazy(mFragmentLifecycleListProvider));
    }

    /**
     * Each static inject method overwrites its field unconditionally, including with null, and
     * does no checks.
     */
    public static void injectMApplication(ActivityLifecycle instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectMExtras(ActivityLifecycle instance, Map<String, Object> mExtras) {
        instance.mExtras = mExtras;
    }

    public static void injectMFragmentLifecycle(ActivityLifecycle instance, Lazy<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycle) {
        instance.mFragmentLifecycle = mFragmentLifecycle;
    }

    public static void injectMFragmentLifecycleList(ActivityLifecycle instance, Lazy<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleList) {
        instance.mFragmentLifecycleList = mFragmentLifecycleList;
    }

}
