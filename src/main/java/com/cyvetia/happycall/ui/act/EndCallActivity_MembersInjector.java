/*
 * Gives EndCallActivity its presenter. Each injectMembers call takes one value from the provider
 * and stores it through the base activity's injector. create is a static factory that does the
 * same as the constructor.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.endcall.EndcallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndCallActivity_MembersInjector implements MembersInjector<EndCallActivity> {
    private final Provider<EndcallPresenter> mPresenterProvider;

    public EndCallActivity_MembersInjector(Provider<EndcallPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(EndCallActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    public static MembersInjector<EndCallActivity> create(Provider<EndcallPresenter> mPresenterProvider) {
        return new EndCallActivity_MembersInjector(mPresenterProvider);
    }
}
