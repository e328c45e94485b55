/*
 * Dagger members injector for InviteActivity: each injectMembers call takes an InvitePresenter
 * from the provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter that initEventAndData uses comes
 * from here.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.invite.InvitePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<InvitePresenter> mPresenterProvider;

  public InviteActivity_MembersInjector(Provider<InvitePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteActivity> create(Provider<InvitePresenter> mPresenterProvider) {
    return new InviteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
