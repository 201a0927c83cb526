package com.company.basesdk.ui.mvp;

import com.company.basesdk.ui.BaseActivity;

import javax.inject.Inject;

/**
 * MVP Activity, mPresenter 由 {@link BaseMvpActivity_MembersInjector} 注入
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    @Inject
    protected P mPresenter;
}
