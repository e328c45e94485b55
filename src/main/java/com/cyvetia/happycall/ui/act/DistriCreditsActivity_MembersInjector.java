/*
 * Gives DistriCreditsActivity its presenter. injectMembers takes one from the Provider and stores
 * it into mPresenter through BaseActivity's injector. Both the activity's start-up request and its
 * refresh listener call that presenter. create wraps the constructor.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.distribution.DistriCreditsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DistriCreditsActivity_MembersInjector
    implements MembersInjector<DistriCreditsActivity> {
  private final Provider<DistriCreditsPresenter> mPresenterProvider;

  public DistriCreditsActivity_MembersInjector(
      Provider<DistriCreditsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DistriCreditsActivity> create(
      Provider<DistriCreditsPresenter> mPresenterProvider) {
    return new DistriCreditsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DistriCreditsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
