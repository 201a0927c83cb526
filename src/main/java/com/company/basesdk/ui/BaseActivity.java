package com.company.basesdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 父类Activity: onCreate 中依次 setContentView(getContentView) → ButterKnife 绑定 → 注册 EventBus →
 * initView → initData
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IRootView {
    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Goes through setContentView(View), so subclasses may wrap the page view there.
        setContentView(getContentView(savedInstanceState));
        mUnbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否使用 EventBus(默认使用), 返回 false 时由子类自己注册
     */
    public boolean useEventBus() {
        return true;
    }

    protected abstract View getContentView(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);
}
