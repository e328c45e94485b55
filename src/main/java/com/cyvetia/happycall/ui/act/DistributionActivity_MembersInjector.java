/*
 * Supplies DistributionActivity's presenter. injectMembers takes a value from the provider and
 * hands it to BaseActivity_MembersInjector.injectMPresenter for the activity's mPresenter.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.distribution.DistributionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DistributionActivity_MembersInjector
    implements MembersInjector<DistributionActivity> {
  private final Provider<DistributionPresenter> mPresenterProvider;

  public DistributionActivity_MembersInjector(
      Provider<DistributionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DistributionActivity> create(
      Provider<DistributionPresenter> mPresenterProvider) {
    return new DistributionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DistributionActivity instance) {
    // The provider is read on every call, so injecting twice asks it twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
