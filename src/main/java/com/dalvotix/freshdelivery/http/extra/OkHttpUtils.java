/*
 * Runs plain GET requests on one shared OkHttp client outside Retrofit and delivers the outcome on
 * the main thread. get() returns a builder, url() stores the address, build() makes a RequestCall,
 * and execute() enqueues it. The callback's parseNetworkResponse converts the response on OkHttp's
 * background thread. onResponse or onError is then posted to the main looper. Every request
 * reports the id 0.
 */
package com.dalvotix.freshdelivery.http.extra;

import android.os.Handler;
import android.os.Looper;

import com.dalvotix.freshdelivery.http.extra.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不经过Retrofit的简单请求（文件下载等）：OkHttpUtils.get().url(url).build().execute(callback)，
 * 回调都在主线程
 */
public class OkHttpUtils {

    /**
     * A single client for every request, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so anything posted through runOnMain runs on the UI thread,
     * whichever thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            // url must be set before build(). Request.Builder throws on a null or malformed url,
            // so a bad address fails here rather than in the callback.
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            // The same fixed id 0 goes to every callback method, so concurrent requests cannot be
            // told apart by id.
            final int id = 0;
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnMain(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-success status becomes an IOException, so it follows the same
                        // onError path as a failure while parsing.
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        // 解析（如写文件）在后台线程
                        T result = callback.parseNetworkResponse(response, id);
                        runOnMain(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        runOnMain(() -> callback.onError(call, e, id));
                    } finally {
                        // Closed in finally so the body is released whether parsing succeeded or
                        // threw. For this reason parseNetworkResponse must finish reading the body
                        // before it returns.
                        response.close();
                    }
                }
            });
        }
    }
}
