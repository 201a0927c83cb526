/*
 * Callback contract that ResponseSubscriber drives: a success or an error callback, whose boolean
 * return suppresses the default toast, then completion.
 */
package com.dalvotix.freshdelivery.http;

import io.reactivex.annotations.NonNull;

public interface IResponseCallBack<T> {
    /*
     * 网络响应成功回调
     * */
    void onSuccessResponse(@NonNull T entity);

    /*
     * 网络响应失败回调
     * return 是否已进行错误处理
     * */
    boolean onErrorResponse(int code, String message);

    /*
     * 网络请求完成（只在onSuccessResponse和onErrorResponse后执行）
     * */
    void onCompleteRequest();
}
