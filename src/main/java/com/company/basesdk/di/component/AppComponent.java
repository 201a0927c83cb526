package com.company.basesdk.di.component;

import android.app.Application;

import com.company.basesdk.app.AppDelegate;
import com.company.basesdk.dao.IRepositoryManager;
import com.company.basesdk.di.module.AppModule;
import com.company.basesdk.di.module.ClientModule;
import com.company.basesdk.di.module.GlobalConfigModule;
import com.company.basesdk.http.imageloader.IImageLoaderStrategy;

import java.util.Map;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 可通过 {@link com.company.basesdk.utils.BaseUtils#obtainAppComponentFromContext(android.content.Context)}
 * 拿到此接口的实现类, 拥有此接口声明的所有方法
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {
    /**
     * 用于管理网络请求层, 以及数据缓存层
     */
    IRepositoryManager repositoryManager();

    /**
     * 图片加载策略
     */
    IImageLoaderStrategy imageLoader();

    /**
     * 用来存取一些整个 App 公用的数据, 切勿大量存放大容量数据
     */
    Map<String, Object> extras();

    void inject(AppDelegate delegate);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        Builder globalConfigModule(GlobalConfigModule globalConfigModule);

        AppComponent build();
    }
}
