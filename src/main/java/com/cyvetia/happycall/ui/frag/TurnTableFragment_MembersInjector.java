/*
 * Supplies the presenter to a TurnTableFragment. The constructor stores the provider, and each
 * injectMembers call takes a new value from it and passes it to the shared base-fragment setter.
 * create is a static factory with the same effect as the constructor.
 */
package com.cyvetia.happycall.ui.frag;

import com.cyvetia.happycall.base.BaseFragment_MembersInjector;
import com.cyvetia.happycall.presenter.turntable.TurnTablePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TurnTableFragment_MembersInjector implements MembersInjector<TurnTableFragment> {
  private final Provider<TurnTablePresenter> mPresenterProvider;

  public TurnTableFragment_MembersInjector(Provider<TurnTablePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TurnTableFragment> create(
      Provider<TurnTablePresenter> mPresenterProvider) {
    return new TurnTableFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TurnTableFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
