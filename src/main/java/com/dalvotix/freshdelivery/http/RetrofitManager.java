/*
 * Static helpers for network calls. getRetrofitService fetches a service interface from the app
 * component's repository manager. doHttpRequest runs an Observable on an IO thread and delivers
 * results on the main thread, and the shorter overloads default to showing a loading dialog with a
 * fixed message. The full overload also binds the stream to the root view's lifecycle.
 */
package com.dalvotix.freshdelivery.http;

import android.support.annotation.NonNull;

import com.company.basesdk.app.BaseApplication;
import com.company.basesdk.dao.IRepositoryManager;
import com.company.basesdk.ui.IRootView;
import com.company.basesdk.utils.BaseUtils;
import com.company.basesdk.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitManager {
    /**
     * Resolved once when the class is loaded, so BaseApplication must already be available before
     * the first call into this class.
     */
    static IRepositoryManager repositoryManager = BaseUtils.obtainAppComponentFromContext(BaseApplication.getBaseApplication()).repositoryManager();

    public static <T> T getRetrofitService(@NonNull Class<T> cls) {
        return repositoryManager.obtainRetrofitService(cls);
    }

    public static <T> void doHttpRequest(IRootView rootView, Observable<T> observable, Observer<T> observer) {
        doHttpRequest(rootView, true, observable, observer);
    }


    public static <T> void doHttpRequest(IRootView rootView, boolean isLoading, Observable<T> observable, Observer<T> observer) {

        doHttpRequest(rootView, isLoading, "正在加载...", observable, observer);
    }

    public static <T> void doHttpRequest(IRootView rootView, boolean isLoading, String message, Observable<T> observable, Observer<T> observer) {
        if (rootView == null) {
            // A null root view means the observable is never subscribed, so the observer receives
            // no callback at all.
            return;
        }
        LoadingDialogUtils loadingDialog = null;
        if (isLoading) {
            if (rootView instanceof RxAppCompatActivity) {
                loadingDialog = new LoadingDialogUtils((RxAppCompatActivity) rootView, message);
            }
            // A fragment with no attached activity gets no dialog, but the request still runs.
            if (rootView instanceof RxFragment) {
                RxFragment fragment = (RxFragment) rootView;
                if (fragment.getActivity() != null) {
                    loadingDialog = new LoadingDialogUtils(fragment.getActivity(), message);
                }
            }
        }

        LoadingDialogUtils finalLoadingDialog = loadingDialog;
        // The subscribeOn nearest the source sets the IO thread for the request. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isLoading && finalLoadingDialog != null) {
                        finalLoadingDialog.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also fires when the lifecycle binding disposes the stream, so the
                    // dialog is hidden even if the view closes while the request is running.
                    if (isLoading && finalLoadingDialog != null) {
                        finalLoadingDialog.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(rootView))
                .subscribe(observer);
    }

    /**
     * No dialog and no lifecycle binding, so the subscription lasts until the stream itself ends.
     */
    public static <T> void doSimpleHttpRequest(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
