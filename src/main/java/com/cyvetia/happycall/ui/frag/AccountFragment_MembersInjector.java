/*
 * Supplies the presenter to an AccountFragment. The constructor stores the provider, and each
 * injectMembers call takes a presenter from it and passes it to the shared base-fragment setter.
 * create is a static factory that has the same effect as the constructor.
 */
package com.cyvetia.happycall.ui.frag;

import com.cyvetia.happycall.base.BaseFragment_MembersInjector;
import com.cyvetia.happycall.presenter.account.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public AccountFragment_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<AccountPresenter> mPresenterProvider) {
    return new AccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
