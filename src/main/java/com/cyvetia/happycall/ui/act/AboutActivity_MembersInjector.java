/*
 * Dagger members injector for AboutActivity. injectMembers takes a presenter from the provider and
 * passes it to the base activity's injector, which sets the inherited mPresenter field.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.about.AboutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> mPresenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> mPresenterProvider) {
    return new AboutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // get() is called on every injection, so the provider's scope decides whether instances are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
