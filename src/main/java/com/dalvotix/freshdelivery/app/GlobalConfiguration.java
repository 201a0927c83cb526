/*
 * Plugs app-wide settings into the base SDK's ConfigModule hooks. applyOptions fills the
 * GlobalConfigModule builder with OkHttp settings, a base URL, the HTTP log level, Glide image
 * loading, GlobalHttpHandlerImpl and Gson settings. injectAppLifecycle adds AppLifecycleImpl to
 * the app lifecycle list, and the other two hooks add nothing.
 */
package com.dalvotix.freshdelivery.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.company.basesdk.app.ConfigModule;
import com.company.basesdk.app.IAppLifecycle;
import com.company.basesdk.di.module.GlobalConfigModule;
import com.company.basesdk.http.SSLSocketClient;
import com.company.basesdk.http.imageloader.glide.GlideImageLoaderStrategy;
import com.company.basesdk.http.log.RequestInterceptor;

import java.util.List;

/**
 * 全局框架配置 {@link ConfigModule}
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.okhttpConfiguration((context1, builder1) -> {//这里可以自己自定义配置Okhttp的参数
            // The socket factory, trust manager and hostname verifier all come from
            // SSLSocketClient, so every client built from this configuration uses the same TLS
            // settings.
            builder1.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager());//支持HTTPS
            builder1.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        });
        // Only requests without a urlName header, or whose urlName has no branch in
        // GlobalHttpHandlerImpl.transformUrl, are sent to this host.
        builder.baseUrl("https://gank.io/")//域名 随便写一个,按 urlName 请求头在全局HttpHandler中替换
                .printHttpLogLevel(RequestInterceptor.Level.NONE)//不打印请求和响应信息
                .imageLoaderStrategy(new GlideImageLoaderStrategy())//使用Glide实现了ImageLoader
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))//全局处理http请求和响应结果的处理类
                .gsonConfiguration((context12, builder12) -> {//这里可以自己自定义配置Gson的参数
                    // serializeNulls writes null fields as JSON null instead of dropping them, and
                    // enableComplexMapKeySerialization writes maps with non-primitive keys as
                    // arrays of key/value pairs.
                    builder12.serializeNulls().enableComplexMapKeySerialization();
                });
    }

    /**
     * 将app的生命周期回调以监听的形式来通知application,这样写法能使代码更加松散,扩展更方便
     *
     * @param context
     * @param lifecycles
     */
    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<IAppLifecycle> lifecycles) {
        //app全局上下文时，管理activity
        lifecycles.add(new AppLifecycleImpl());
    }

    /**
     * Left empty, so no extra activity or fragment callbacks are registered.
     */
    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
