/*
 * Dagger members injector that sets the mPresenter field of a BaseMvpActivity. injectMembers takes
 * a presenter from the provider and passes it to the static setter, which can also be called on
 * its own with a ready presenter.
 */
package com.company.basesdk.ui.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseMvpActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseMvpActivity_MembersInjector(Provider<P> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseMvpActivity<P>> create(Provider<P> presenter) {
        return new BaseMvpActivity_MembersInjector<>(presenter);
    }

    @Override
    public void injectMembers(BaseMvpActivity<P> instance) {
        // Provider.get() runs on every injection, so the provider's scope decides whether
        // activities share one presenter or each gets a new one.
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseMvpActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
