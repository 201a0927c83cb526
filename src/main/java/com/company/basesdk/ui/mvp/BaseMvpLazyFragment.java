/*
 * Fragment base that funnels visibility into one callback, onFragmentVisibleChange. Pager-style
 * user-visible hints, show/hide changes, activity creation and view destruction all feed it. Hints
 * that arrive before the content view exists are dropped, so onActivityCreated reports the first
 * visible state.
 */
package com.company.basesdk.ui.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    /**
     * Passed as the refresh flag in every later callback; the shown code never sets it to anything
     * but true.
     */
    private boolean isRefreshData = true;

    public BaseMvpLazyFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that was already visible before its view existed, which
        // setUserVisibleHint would otherwise have skipped.
        if (this.getUserVisibleHint()) {
            this.onFragmentVisibleChange(true, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view is created, and the subclass must not touch
        // views then.
        if (this.mContentView == null) {
            return;
        }

        this.onFragmentVisibleChange(isVisibleToUser, this.isRefreshData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.onFragmentVisibleChange(!hidden, this.isRefreshData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports hidden only if a content view was ever set, which matches the guard in
        // setUserVisibleHint.
        if (this.mContentView != null) {
            this.onFragmentVisibleChange(false, this.isRefreshData);
        }
    }

    public abstract void onFragmentVisibleChange(boolean isVisible, boolean isRefreshData);
}
