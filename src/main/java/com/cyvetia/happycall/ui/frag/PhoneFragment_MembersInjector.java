/*
 * Supplies the presenter to a PhoneFragment. The constructor stores the provider, and each
 * injectMembers call takes a presenter from it and passes it to the shared base-fragment setter.
 * create is a static factory equivalent to the constructor.
 */
package com.cyvetia.happycall.ui.frag;

import com.cyvetia.happycall.base.BaseFragment_MembersInjector;
import com.cyvetia.happycall.presenter.phone.PhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<PhonePresenter> mPresenterProvider;

  public PhoneFragment_MembersInjector(Provider<PhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneFragment> create(Provider<PhonePresenter> mPresenterProvider) {
    return new PhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
