/*
 * Supplies CheckInActivity with its presenter. Each injectMembers call takes a value from the
 * provider and hands it to the base-activity injector, which sets the mPresenter field that the
 * activity uses for check-in requests.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.checkin.CheckInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInActivity_MembersInjector implements MembersInjector<CheckInActivity> {
  private final Provider<CheckInPresenter> mPresenterProvider;

  public CheckInActivity_MembersInjector(Provider<CheckInPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckInActivity> create(
      Provider<CheckInPresenter> mPresenterProvider) {
    return new CheckInActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckInActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
