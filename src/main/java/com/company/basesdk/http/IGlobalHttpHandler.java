package com.company.basesdk.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理 Http 请求和响应结果的处理类, 由 ClientModule 作为 OkHttp 拦截器调用
 */
public interface IGlobalHttpHandler {
    /**
     * 拿到 Http 请求结果, 可以先做一些操作, 比如 token 超时后重新获取 token
     *
     * @param httpResult 响应体的文本
     */
    @NonNull
    Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response);

    /**
     * 在请求服务器之前拿到 {@link Request}, 可以添加 header 或替换地址
     */
    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);
}
