/*
 * Dagger members injector for PhoneBookActivity: injectMembers takes a PhoneBookPresenter from the
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter with the activity. This
 * is where the presenter that runs checkPermissions in initEventAndData comes from.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.phonebook.PhoneBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneBookActivity_MembersInjector implements MembersInjector<PhoneBookActivity> {
  private final Provider<PhoneBookPresenter> mPresenterProvider;

  public PhoneBookActivity_MembersInjector(Provider<PhoneBookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneBookActivity> create(Provider<PhoneBookPresenter> mPresenterProvider) {
    return new PhoneBookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
