/*
 * Base fragment that builds its view through subclass hooks and reports every change in visibility
 * to onFragmentVisibleChange. onCreateView gets the root view from the subclass, binds ButterKnife
 * fields to it, then runs initView and then initData. Visibility arrives three ways:
 * setUserVisibleHint (only while a view exists), onActivityCreated (for a fragment that is already
 * visible), and onHiddenChanged (for show and hide). mContentView marks a live view: it is set in
 * onCreateView and cleared in onDestroyView. The fragment stays registered with the default
 * EventBus from onCreate until onDestroy.
 */
package com.company.basesdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载Fragment: onCreateView 中依次 getContentView → ButterKnife 绑定 → initView → initData;
 * 之后每次可见性变化回调 {@link #onFragmentVisibleChange(boolean, boolean)}
 */
public abstract class BaseLazyFragment extends RxFragment implements IRootView {
    protected Context mContext;
    /**
     * Non-null only between onCreateView and onDestroyView; the visibility callbacks read it to
     * tell whether a view exists.
     */
    protected View mContentView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity, so callers may cast it to their activity.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment, not for each view, so a view that is
        // destroyed and rebuilt does not register the fragment again.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = getContentView(inflater, container, savedInstanceState);
        // Binding comes before initView and initData so both can use the bound fields.
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment already visible on creation, whose earlier setUserVisibleHint call was
        // skipped for lack of a view.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mContentView == null) {
            return;
        }
        onFragmentVisibleChange(isVisibleToUser, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, this forwards even when no view exists and then passes
        // isPrepared as false, so implementations must check it before touching views.
        onFragmentVisibleChange(!hidden, mContentView != null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife returns Unbinder.EMPTY when there is nothing to bind, and that value is
        // skipped here.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        // With the view cleared, later visibility hints are dropped until onCreateView runs again.
        mContentView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * @param isVisible   是否对用户可见
     * @param isPrepared  视图是否已创建(有视图时每次可见都为 true, 不只是第一次)
     */
    public abstract void onFragmentVisibleChange(boolean isVisible, boolean isPrepared);
}
