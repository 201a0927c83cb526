package com.company.basesdk.di.module;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.company.basesdk.app.ActivityLifecycle;
import com.company.basesdk.app.FragmentLifecycle;
import com.company.basesdk.dao.IRepositoryManager;
import com.company.basesdk.dao.RepositoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * 提供一些框架必须的实例的 {@link Module}
 */
@Module
public abstract class AppModule {

    @Binds
    abstract IRepositoryManager bindRepositoryManager(RepositoryManager repositoryManager);

    @Binds
    @Named("ActivityLifecycle")
    abstract Application.ActivityLifecycleCallbacks bindActivityLifecycle(ActivityLifecycle activityLifecycle);

    @Binds
    abstract FragmentManager.FragmentLifecycleCallbacks bindFragmentLifecycle(FragmentLifecycle fragmentLifecycle);

    @Singleton
    @Provides
    public static Map<String, Object> provideExtras() {
        return new HashMap<>();
    }

    @Singleton
    @Provides
    public static List<FragmentManager.FragmentLifecycleCallbacks> provideFragmentLifecycles() {
        return new ArrayList<>();
    }
}
