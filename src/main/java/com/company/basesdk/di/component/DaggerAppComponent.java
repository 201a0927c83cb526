package com.company.basesdk.di.component;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.company.basesdk.app.ActivityLifecycle;
import com.company.basesdk.app.ActivityLifecycle_Factory;
import com.company.basesdk.app.AppDelegate;
import com.company.basesdk.app.AppDelegate_MembersInjector;
import com.company.basesdk.app.FragmentLifecycle;
import com.company.basesdk.dao.IRepositoryManager;
import com.company.basesdk.dao.RepositoryManager;
import com.company.basesdk.di.module.AppModule;
import com.company.basesdk.di.module.ClientModule;
import com.company.basesdk.di.module.GlobalConfigModule;
import com.company.basesdk.http.imageloader.IImageLoaderStrategy;
import com.company.basesdk.http.log.RequestInterceptor;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Written in the shape Dagger's fastInit mode generates: every @Singleton binding is a
 * DoubleCheck around a SwitchingProvider, so nothing is built until first asked for.
 */
public final class DaggerAppComponent implements AppComponent {
    private final GlobalConfigModule globalConfigModule;
    private final Application application;
    private Provider<Application> applicationProvider;
    private Provider<Map<String, Object>> provideExtrasProvider;
    private Provider<FragmentLifecycle> fragmentLifecycleProvider;
    private Provider<List<FragmentManager.FragmentLifecycleCallbacks>> provideFragmentLifecyclesProvider;
    private Provider<ActivityLifecycle> activityLifecycleProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<RequestInterceptor> requestInterceptorProvider;
    private Provider<OkHttpClient> provideClientProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<RepositoryManager> repositoryManagerProvider;

    private DaggerAppComponent(GlobalConfigModule globalConfigModuleParam, Application applicationParam) {
        this.globalConfigModule = globalConfigModuleParam;
        this.application = applicationParam;
        initialize(globalConfigModuleParam, applicationParam);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GlobalConfigModule globalConfigModuleParam, final Application applicationParam) {
        this.applicationProvider = InstanceFactory.create(applicationParam);
        this.provideExtrasProvider = DoubleCheck.provider(new SwitchingProvider<Map<String, Object>>(0));
        this.fragmentLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<FragmentLifecycle>(1));
        this.provideFragmentLifecyclesProvider = DoubleCheck.provider(new SwitchingProvider<List<FragmentManager.FragmentLifecycleCallbacks>>(2));
        this.activityLifecycleProvider = DoubleCheck.provider(ActivityLifecycle_Factory.create(applicationProvider, provideExtrasProvider, (Provider) fragmentLifecycleProvider, provideFragmentLifecyclesProvider));
        this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(3));
        this.requestInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<RequestInterceptor>(4));
        this.provideClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(5));
        this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(6));
        this.repositoryManagerProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryManager>(7));
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManagerProvider.get();
    }

    @Override
    public IImageLoaderStrategy imageLoader() {
        return globalConfigModule.provideImageLoaderStrategy();
    }

    @Override
    public Map<String, Object> extras() {
        return provideExtrasProvider.get();
    }

    @Override
    public void inject(AppDelegate delegate) {
        injectAppDelegate(delegate);
    }

    private AppDelegate injectAppDelegate(AppDelegate instance) {
        AppDelegate_MembersInjector.injectMActivityLifecycle(instance, activityLifecycleProvider.get());
        return instance;
    }

    private static final class Builder implements AppComponent.Builder {
        private GlobalConfigModule globalConfigModule;
        private Application application;

        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
            this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
            return this;
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(globalConfigModule, GlobalConfigModule.class);
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(globalConfigModule, application);
        }
    }

    private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) AppModule.provideExtras();
                case 1:
                    return (T) new FragmentLifecycle();
                case 2:
                    return (T) AppModule.provideFragmentLifecycles();
                case 3:
                    return (T) ClientModule.provideGson(application, globalConfigModule.provideGsonConfiguration());
                case 4:
                    return (T) new RequestInterceptor(globalConfigModule.providePrintHttpLogLevel());
                case 5:
                    return (T) ClientModule.provideClient(application, globalConfigModule.provideOkhttpConfiguration(),
                            requestInterceptorProvider.get(), globalConfigModule.provideGlobalHttpHandler());
                case 6:
                    return (T) ClientModule.provideRetrofit(provideClientProvider.get(), globalConfigModule.provideBaseUrl(), provideGsonProvider.get());
                case 7:
                    return (T) new RepositoryManager(DoubleCheck.lazy(provideRetrofitProvider));
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
