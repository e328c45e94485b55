/*
 * Dagger factory for CheckInPresenter. Each get goes through provideInstance, pulling a
 * DataManager from the provider and building a new presenter; newCheckInPresenter builds one from
 * a DataManager passed in.
 */
package com.cyvetia.happycall.presenter.checkin;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInPresenter_Factory implements Factory<CheckInPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CheckInPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CheckInPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static CheckInPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // The provider is consulted on each call, so whether presenters share one DataManager depends
    // on how that provider is bound.
    return new CheckInPresenter(dataManagerProvider.get());
  }

  public static CheckInPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    // create only stores the provider; nothing is built until get is called.
    return new CheckInPresenter_Factory(dataManagerProvider);
  }
  public static CheckInPresenter newCheckInPresenter(DataManager dataManager) {
      return new CheckInPresenter(dataManager);
  }
}
