package com.company.basesdk.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.company.basesdk.http.IGlobalHttpHandler;
import com.company.basesdk.http.log.RequestInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供 Retrofit, OkHttpClient, Gson 的 {@link Module}
 */
@Module
public abstract class ClientModule {

    @Binds
    abstract Interceptor bindInterceptor(RequestInterceptor interceptor);

    @Singleton
    @Provides
    public static Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用 Rxjava
                .addConverterFactory(GsonConverterFactory.create(gson))//使用 Gson
                .build();
    }

    /**
     * The global handler runs first, so the logging interceptor sees the rewritten request; the
     * module's configuration is applied last.
     */
    @Singleton
    @Provides
    public static OkHttpClient provideClient(Application application, @Nullable OkhttpConfiguration configuration,
                                             Interceptor intercept, @Nullable IGlobalHttpHandler handler) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (handler != null) {
            builder.addInterceptor(chain -> {
                Response response = chain.proceed(handler.onHttpRequestBefore(chain, chain.request()));
                return handler.onHttpResultResponse(response.peekBody(Long.MAX_VALUE).string(), chain, response);
            });
        }
        builder.addInterceptor(intercept);
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public static Gson provideGson(Application application, @Nullable GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}
