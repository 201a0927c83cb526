package com.company.basesdk.di.module;

import android.support.annotation.Nullable;

import com.company.basesdk.http.IGlobalHttpHandler;
import com.company.basesdk.http.imageloader.IImageLoaderStrategy;
import com.company.basesdk.http.log.RequestInterceptor;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;

/**
 * 框架的全局配置信息, 由各 {@link com.company.basesdk.app.ConfigModule#applyOptions} 通过
 * {@link Builder} 填写
 */
@Module
public class GlobalConfigModule {
    private HttpUrl mApiUrl;
    private IImageLoaderStrategy mLoaderStrategy;
    private IGlobalHttpHandler mHandler;
    private RequestInterceptor.Level mPrintHttpLogLevel;
    private ClientModule.OkhttpConfiguration mOkhttpConfiguration;
    private ClientModule.GsonConfiguration mGsonConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mHandler = builder.handler;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mGsonConfiguration = builder.gsonConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Provides
    public HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Provides
    public IImageLoaderStrategy provideImageLoaderStrategy() {
        return mLoaderStrategy;
    }

    @Nullable
    @Provides
    public IGlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    /**
     * The level is optional on the builder; unset, nothing is printed.
     */
    @Provides
    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel == null ? RequestInterceptor.Level.NONE : mPrintHttpLogLevel;
    }

    @Nullable
    @Provides
    public ClientModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    @Nullable
    @Provides
    public ClientModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private IImageLoaderStrategy loaderStrategy;
        private IGlobalHttpHandler handler;
        private RequestInterceptor.Level printHttpLogLevel;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.GsonConfiguration gsonConfiguration;

        private Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(IImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder globalHttpHandler(IGlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder gsonConfiguration(ClientModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
