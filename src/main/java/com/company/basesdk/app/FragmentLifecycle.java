package com.company.basesdk.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.company.basesdk.ui.mvp.BaseMvpFragment;
import com.company.basesdk.utils.BaseUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@code extends FragmentManager.FragmentLifecycleCallbacks} 使用 {@link FragmentManager.FragmentLifecycleCallbacks}
 * 配合 {@link FragmentManager#registerFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks, boolean)} 方法
 * 可以监管 {@link android.app.Activity} 内的 {@link Fragment} 的生命周期
 */
@Singleton
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Inject
    public FragmentLifecycle() {
    }

    /**
     * Only BaseMvpFragment instances get their component set up, at attach time, from the
     * AppComponent reached through the host activity; other fragments are ignored.
     */
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof BaseMvpFragment) {
            ((BaseMvpFragment) f).setupFragmentComponent(BaseUtils.obtainAppComponentFromContext(f.getActivity()));
        }
    }
}
