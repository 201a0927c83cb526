package com.company.basesdk.app;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * get() builds a new ActivityLifecycle on every call; this factory caches no instance and only
 * keeps the four providers.
 */
public final class ActivityLifecycle_Factory implements Factory<ActivityLifecycle> {
    private final Provider<Application> mApplicationProvider;
    private final Provider<Map<String, Object>> mExtrasProvider;
    private final Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider;
    private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider;


    public ActivityLifecycle_Factory(Provider<Application> mApplicationProvider,
                                     Provider<Map<String, Object>> mExtrasProvider,
                                     Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
                                     Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider) {
        this.mApplicationProvider = mApplicationProvider;
        this.mExtrasProvider = mExtrasProvider;
        this.mFragmentLifecycleProvider = mFragmentLifecycleProvider;
        this.mFragmentLifecycleListProvider = mFragmentLifecycleListProvider;
    }

    @Override
    public ActivityLifecycle get() {
        return provideInstance(mApplicationProvider, mExtrasProvider, mFragmentLifecycleProvider, mFragmentLifecycleListProvider);
    }

    public static ActivityLifecycle provideInstance(Provider<Application> mApplicationProvider,
                                                    Provider<Map<String, Object>> mExtrasProvider,
                                                    Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
                                                    Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider) {
        // Application and extras are read from their providers right away. The two fragment
        // lifecycle values are wrapped in DoubleCheck.lazy, so their providers are not called
        // until each Lazy is first read, and then only once per Lazy.
        ActivityLifecycle instance = new ActivityLifecycle();
        ActivityLifecycle_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        ActivityLifecycle_MembersInjector.injectMExtras(instance, mExtrasProvider.get());
        ActivityLifecycle_MembersInjector.injectMFragmentLifecycle(instance, DoubleCheck.lazy(mFragmentLifecycleProvider));
        ActivityLifecycle_MembersInjector.injectMFragmentLifecycleList(instance, DoubleCheck.lazy(mFragmentLifecycleListProvider));
        return instance;
    }

    /**
     * Only stores the providers; nothing is fetched until get() runs.
     */
    public static ActivityLifecycle_Factory create(Provider<Application> mApplicationProvider,
                                                   Provider<Map<String, Object>> mExtrasProvider,
                                                   Provider<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycleProvider,
                                                   Provider<List<FragmentManager.FragmentLifecycleCallbacks>> mFragmentLifecycleListProvider) {
        return new ActivityLifecycle_Factory(mApplicationProvider, mExtrasProvider, mFragmentLifecycleProvider, mFragmentLifecycleListProvider);
    }


    /**
     * Returns an ActivityLifecycle with no fields set; they stay unset until the inject methods of
     * ActivityLifecycle_MembersInjector are applied.
     */
    public static ActivityLifecycle newActivityLifecycle() {
        return new ActivityLifecycle();
    }
}
