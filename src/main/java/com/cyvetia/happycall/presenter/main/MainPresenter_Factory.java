/*
 * Builds MainPresenter instances for Dagger from a DataManager provider. get() and provideInstance
 * pull a DataManager and construct a new presenter on every call; create wraps a provider in a
 * factory.
 */
package com.cyvetia.happycall.presenter.main;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MainPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter(dataManagerProvider.get());
  }

  public static MainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a presenter directly from a DataManager already in hand, without going through the
   * provider.
   */
  public static MainPresenter newMainPresenter(DataManager dataManager) {
    return new MainPresenter(dataManager);
  }
}
