/*
 * Supplies SetPhoneActivity with its presenter. Each injectMembers call takes one
 * SetPhonePresenter from the provider and passes it with the instance to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.phone.SetPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPhoneActivity_MembersInjector implements MembersInjector<SetPhoneActivity> {
  private final Provider<SetPhonePresenter> mPresenterProvider;

  public SetPhoneActivity_MembersInjector(Provider<SetPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SetPhoneActivity> create(
      Provider<SetPhonePresenter> mPresenterProvider) {
    return new SetPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetPhoneActivity instance) {
    // get() runs once per injection, so each call asks the provider again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
