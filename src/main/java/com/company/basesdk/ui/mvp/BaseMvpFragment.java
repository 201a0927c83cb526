/*
 * MVP fragment base that holds an injected presenter and a root view built by the subclass.
 * onCreateView only stores and returns the subclass's view. Filling mPresenter is left to
 * setupFragmentComponent, which each subclass implements against the AppComponent.
 */
package com.company.basesdk.ui.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.company.basesdk.di.component.AppComponent;
import com.company.basesdk.ui.IRootView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

/**
 * MVP Fragment: {@link com.company.basesdk.app.FragmentLifecycle} 在 attach 时调用
 * {@link #setupFragmentComponent(AppComponent)} 注入 mPresenter
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends RxFragment implements IRootView {
    protected View mContentView;
    @Inject
    protected P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseLazyFragment, no ButterKnife binding and no init hooks run here.
        mContentView = getContentView(inflater, container, savedInstanceState);
        return mContentView;
    }

    public abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);
}
