/*
 * Contract for models that observe a lifecycle and release their resources in onCleared.
 */
package com.company.basesdk.ui.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

public interface IModel extends LifecycleObserver {
    void onCleared(LifecycleOwner owner);
}
