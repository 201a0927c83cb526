/*
 * Base presenter holding a model and a root view. Every constructor ends with onStart, which
 * registers the presenter and any model as lifecycle observers when the view is a LifecycleOwner.
 * On ON_DESTROY both then receive onCleared. Because onStart runs inside the constructor, a
 * subclass override runs before the subclass's own fields are initialised.
 */
package com.company.basesdk.ui.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.company.basesdk.ui.IRootView;
import com.company.basesdk.utils.Preconditions;

public class BasePresenter<M extends IModel, V extends IRootView> implements IPresenter {
    protected V mRootView;
    protected M mModel;

    /**
     * Both fields stay null, so the default onStart registers nothing.
     */
    public BasePresenter() {
        this.onStart();
    }

    public BasePresenter(V rootView) {
        Preconditions.checkNotNull(rootView, "%s cannot be null", IRootView.class.getName());
        this.mRootView = rootView;
        this.onStart();
    }

    public BasePresenter(M model, V rootView) {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        Preconditions.checkNotNull(rootView, "%s cannot be null", IRootView.class.getName());
        this.mModel = model;
        this.mRootView = rootView;
        this.onStart();
    }

    @Override
    public void onStart() {
        // A view that is not a LifecycleOwner is never observed, so onCleared is not called
        // automatically for it.
        if (this.mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) this.mRootView).getLifecycle().addObserver(this);
            if (this.mModel != null) {
                ((LifecycleOwner) this.mRootView).getLifecycle().addObserver(this.mModel);
            }
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onCleared(LifecycleOwner owner) {
        // Drops the view and model so that the presenter no longer points at a destroyed screen;
        // methods that use them must handle null afterwards.
        this.mModel = null;
        this.mRootView = null;
        owner.getLifecycle().removeObserver(this);
    }
}
