/*
 * Base model that keeps a repository manager and releases it on destroy. BasePresenter registers
 * it as a lifecycle observer of a LifecycleOwner view, so ON_DESTROY clears the manager and
 * unregisters it.
 */
package com.company.basesdk.ui.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.company.basesdk.dao.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onCleared(LifecycleOwner owner) {
        // The reference is dropped first, so any later model call sees a null manager.
        this.mRepositoryManager = null;
        owner.getLifecycle().removeObserver(this);
    }
}
