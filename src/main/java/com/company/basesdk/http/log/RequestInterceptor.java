package com.company.basesdk.http.log;

import android.support.annotation.NonNull;

import com.company.basesdk.utils.LogUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按 {@link Level} 打印请求和响应信息
 */
@Singleton
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private final Level printLevel;

    @Inject
    public RequestInterceptor(Level printLevel) {
        this.printLevel = printLevel;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            LogUtils.debugInfo(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        }
        Response response = chain.proceed(request);
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            LogUtils.debugInfo(TAG, "<-- " + response.code() + " " + request.url() + "\n" + response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    public enum Level {
        NONE,       //不打印log
        REQUEST,    //只打印请求信息
        RESPONSE,   //只打印响应信息
        ALL         //所有数据全部打印
    }
}
