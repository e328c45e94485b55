/*
 * Supplies PhoneDetailActivty with its presenter. Each injectMembers call takes one PhonePresenter
 * from the provider and passes it with the instance to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.phone.PhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneDetailActivty_MembersInjector implements MembersInjector<PhoneDetailActivty> {
  private final Provider<PhonePresenter> mPresenterProvider;

  public PhoneDetailActivty_MembersInjector(Provider<PhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<PhoneDetailActivty> create(
      Provider<PhonePresenter> mPresenterProvider) {
    return new PhoneDetailActivty_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneDetailActivty instance) {
    // get() runs once per injection, so each call asks the provider again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
