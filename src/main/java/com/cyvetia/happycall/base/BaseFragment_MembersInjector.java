/*
 * Dagger members injector that fills a BaseFragment's presenter field. injectMembers asks the
 * provider for a presenter on every call and passes it to the static injectMPresenter, which
 * assigns it straight to the fragment's mPresenter field.
 */
package com.cyvetia.happycall.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // Whether repeated injections share one presenter instance depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
