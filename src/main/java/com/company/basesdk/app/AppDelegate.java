package com.company.basesdk.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.company.basesdk.di.component.AppComponent;
import com.company.basesdk.di.component.DaggerAppComponent;
import com.company.basesdk.di.module.GlobalConfigModule;
import com.company.basesdk.utils.ManifestParserUtil;
import com.company.basesdk.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * {@link AppDelegate} 是 {@link Application} 的代理类, 这里会将 {@link Application} 的部分生命周期回调交给此类处理,
 * 在 {@link ConfigModule} 中可以通过 {@link ConfigModule#injectAppLifecycle(Context, List)} 加入自己想要让
 * {@link Application} 的生命周期回调交给哪些类处理, 通过
 * {@link IApplication#getAppComponent()} 可以获取 {@link AppComponent} (Dagger2)
 */
public class AppDelegate implements IAppLifecycle, IApplication {
    private Application mApplication;

    private AppComponent mAppComponent;
    @Inject
    @Named("ActivityLifecycle")
    protected Application.ActivityLifecycleCallbacks mActivityLifecycle;
    private List<IAppLifecycle> mAppLifecycleList = new ArrayList<>();
    private List<Application.ActivityLifecycleCallbacks> mActivityLifecycleList = new ArrayList<>();
    private List<ConfigModule> mConfigurationList;

    /**
     * Modules are parsed and asked for their app and activity callbacks here, so both lists are
     * filled before attachBaseContext or onCreate loops over them.
     */
    public AppDelegate(@NonNull Context context) {
        //解析得到 ConfigModule 对象集合（List<ConfigModule>）
        this.mConfigurationList = ManifestParserUtil.parseConfiguration(context);

        for (ConfigModule module : mConfigurationList) {
            module.injectAppLifecycle(context, mAppLifecycleList);
            module.injectActivityLifecycle(context, mActivityLifecycleList);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Callbacks run in the order the config modules added them.
        for (IAppLifecycle lifecycle : mAppLifecycleList) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // The component must be built and injected before mActivityLifecycle is registered,
        // because that field stays null until inject(this) runs.
        this.mApplication = application;
        this.mAppComponent = DaggerAppComponent
                .builder()
                //提供application
                .application(mApplication)
                //配置全局配置信息
                .globalConfigModule(getGlobalConfigModule(mApplication, mConfigurationList))
                .build();
        //向本类注入依赖
        mAppComponent.inject(this);
        //将 ConfigModule 集合放入 extras 中
        mAppComponent.extras().put(ConfigModule.class.getName(), mConfigurationList);
        // After this the modules are reachable only through extras under ConfigModule's class
        // name; onCreate must run only once, since a second pass would hand this null list to
        // getGlobalConfigModule.
        mConfigurationList = null;

        //注册 activity 生命周期回调
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycle);
        // The injected callback is registered before the module-supplied ones, so it receives each
        // activity event first.
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycleList) {
            mApplication.registerActivityLifecycleCallbacks(lifecycle);
        }

        // Module lifecycles get onCreate only after the component exists and activity callbacks
        // are registered, so they can already call getAppComponent.
        for (IAppLifecycle lifecycle : mAppLifecycleList) {
            lifecycle.onCreate(mApplication);
        }
    }

    /**
     * All modules write into one shared builder in list order, so a later module's option may
     * override an earlier one's.
     */
    private GlobalConfigModule getGlobalConfigModule(Context context, List<ConfigModule> configModules) {

        GlobalConfigModule.Builder builder = GlobalConfigModule
                .builder();

        for (ConfigModule module : configModules) {
            module.applyOptions(context, builder);
        }

        return builder.build();
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Throws with a message naming the Application class whenever this is called before
        // onCreate has built the component.
        Preconditions.checkNotNull(mAppComponent,
                "%s == null, first call %s#onCreate(Application) in %s#onCreate()",
                AppComponent.class.getName(), getClass().getName(),
                mApplication == null ? Application.class.getName() : mApplication.getClass().getName());
        return mAppComponent;
    }
}
