/*
 * Contract for presenters: onStart sets up lifecycle observation and onCleared tears it down.
 */
package com.company.basesdk.ui.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

public interface IPresenter extends LifecycleObserver {
    void onStart();

    void onCleared(LifecycleOwner owner);
}
