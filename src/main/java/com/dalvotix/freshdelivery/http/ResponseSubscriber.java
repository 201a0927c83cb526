/*
 * Adapts an RxJava stream to the IResponseCallBack methods that a subclass implements. onNext
 * passes an HttpResult with code 0, 200000 or 400202 to onSuccessResponse. Other codes, values
 * that are not an HttpResult, and the throwables that onError sorts all go through
 * dealErrorResponse. Both terminal events dispose the stored Disposable and then call
 * onCompleteRequest.
 */
package com.dalvotix.freshdelivery.http;

import android.app.Activity;
import android.net.ParseException;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.company.basesdk.app.BaseApplication;
import com.company.basesdk.utils.AppStringUtil;
import com.company.basesdk.utils.ToastUtil;
import com.google.gson.JsonParseException;
import com.dalvotix.freshdelivery.util.AppDialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ResponseSubscriber<T> implements Observer<T>, IResponseCallBack<T> {
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that cancelSubscribe can dispose the subscription once the stream terminates.
        this.mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        /*
         * 数据解析
         * */
        if (t instanceof HttpResult) {

            HttpResult httpResult = (HttpResult) t;
            //根据业务处理 status
            int errno = httpResult.getCode();
            //请求成功
            if (errno == 0 || errno == 200000 || errno == 400202) {
                onSuccessResponse(t);
            } else {
                dealErrorResponse(errno, httpResult.getMessage());
            }
        } else {
            dealErrorResponse(HttpErrorManager.ERR_CODE_PARSE, HttpErrorManager.ERR_MSG_PARSE);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(HttpErrorManager.ERR_MSG_PARSE, "onError: " + e.getMessage());
        if (e instanceof HttpException) {
            // 网络返回码错误
            HttpException httpException = (HttpException) e;
            int httpCode = httpException.code();
            String errorMsg = HttpErrorManager.getErrorMsg(httpCode);
            // The HTTP status, e.g. 503, becomes the errno, and getErrorMsg supplies the fallback
            // text, which is ERR_MSG_SERVER_ERROR for 503.
            dealErrorResponse(httpCode, AppStringUtil.getNoEmptyTargetStr(e.getMessage(), errorMsg));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // 数据解析错误
            dealErrorResponse(HttpErrorManager.ERR_CODE_PARSE, HttpErrorManager.ERR_MSG_PARSE);
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException) {
            // 域名解析失败
            dealErrorResponse(HttpErrorManager.ERR_CODE_UNKNOWN_HOST, HttpErrorManager.ERR_MSG_UNKNOWN_HOST);
        } else if (e instanceof SocketTimeoutException) {
            // 连接超时
            dealErrorResponse(HttpErrorManager.ERR_CODE_TIMEOUT, HttpErrorManager.ERR_MSG_REQUEST_TIMEOUT);
        } else if (e instanceof ApiException) {
            // The ApiException's own code is passed on, so it can equal ERR_TOKEN_EXPIRE and
            // trigger the token clearing.
            dealErrorResponse(((ApiException) e).getCode(), AppStringUtil.getNoEmptyTargetStr(e.getMessage(), HttpErrorManager.ERR_MSG_UNKNOWN));
        } else {
            // 未知错误
            dealErrorResponse(HttpErrorManager.ERR_UNKNOWN, HttpErrorManager.ERR_MSG_UNKNOWN);
        }
        cancelSubscribe();
        onCompleteRequest();
    }

    @Override
    public void onComplete() {
        cancelSubscribe();
        onCompleteRequest();
    }

    private void cancelSubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            // Nulling the field makes any later call a no-op.
            mDisposable = null;
        }
    }

    private void dealErrorResponse(int errno, String errmsg) {
        // The subclass callback runs first, and its return value cannot stop the token-expiry
        // branch; it only decides whether a toast is shown.
        boolean hasDeal = onErrorResponse(errno, errmsg);
        if (errno == HttpErrorManager.ERR_TOKEN_EXPIRE) {
            // 清除失效的token
            SPUtils.getInstance("appinfo").put("loginToken", "", true);
            // The third argument true asks SPUtils to commit synchronously, so the cleared token
            // and the zero expiry are stored before the dialog appears.
            SPUtils.getInstance("appinfo").put("key_expire_at", 0L, true);

            Activity activity = ActivityUtils.getTopActivity();
            // With no foreground activity the dialog is skipped, but the token has already been
            // cleared.
            if (activity != null) {
                AppDialogUtil.showTokenExpiredDialog(activity);
            }

        } else if (!hasDeal) {
            ToastUtil.showLong(BaseApplication.getBaseApplication().getApplicationContext(), errmsg);
        }
    }
}
