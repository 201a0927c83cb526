/*
 * Contract for OkHttpUtils requests. If parseNetworkResponse throws, the call ends in onError, and
 * inProgress does nothing unless a subclass overrides it.
 */
package com.dalvotix.freshdelivery.http.extra.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkHttpUtils的请求回调：parseNetworkResponse在后台线程把响应转成结果，其余方法在主线程
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * 下载进度，progress为0到1
     */
    public void inProgress(float progress, long total, int id) {
    }
}
