/*
 * Turns a page into an Rx LifecycleTransformer that ends its subscriptions with the page.
 */
package com.company.basesdk.utils;

import android.support.annotation.NonNull;

import com.company.basesdk.ui.IRootView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class RxLifecycleUtils {

    /**
     * 绑定页面的生命周期, 页面在对应的生命周期结束时取消订阅; view 必须是 {@link LifecycleProvider}
     * (RxAppCompatActivity, RxFragment)
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IRootView view) {
        // The null check runs before the type test, so null gives a NullPointerException naming
        // IRootView.
        Preconditions.checkNotNull(view, "%s cannot be null", IRootView.class.getName());
        // IRootView itself carries no lifecycle; only pages that are also LifecycleProviders pass,
        // such as the RxFragment-based fragments.
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        throw new IllegalArgumentException("view isn't LifecycleProvider");
    }
}
