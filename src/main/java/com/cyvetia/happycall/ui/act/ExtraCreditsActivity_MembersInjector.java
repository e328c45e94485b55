/*
 * Gives ExtraCreditsActivity its presenter. Each injectMembers call takes one value from the
 * provider and stores it through the base activity's injector. create is a static factory that
 * does the same as the constructor.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.extra.ExtraPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtraCreditsActivity_MembersInjector implements MembersInjector<ExtraCreditsActivity> {
    private final Provider<ExtraPresenter> mPresenterProvider;

    public ExtraCreditsActivity_MembersInjector(Provider<ExtraPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ExtraCreditsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    public static MembersInjector<ExtraCreditsActivity> create(Provider<ExtraPresenter> mPresenterProvider) {
        return new ExtraCreditsActivity_MembersInjector(mPresenterProvider);
    }
}
