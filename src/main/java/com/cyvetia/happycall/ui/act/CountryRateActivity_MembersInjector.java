/*
 * Supplies CountryRateActivity with its presenter. injectMembers asks the Provider for a
 * CountryRatePresenter and stores it into mPresenter through BaseActivity's injector. create is a
 * factory that wraps the same constructor.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.country.CountryRatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryRateActivity_MembersInjector
    implements MembersInjector<CountryRateActivity> {
  private final Provider<CountryRatePresenter> mPresenterProvider;

  public CountryRateActivity_MembersInjector(
      Provider<CountryRatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CountryRateActivity> create(
      Provider<CountryRatePresenter> mPresenterProvider) {
    return new CountryRateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CountryRateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
