/*
 * Gives Dagger SetPhonePresenter instances. Each get() builds a new presenter from the DataManager
 * the provider currently yields. create() wraps a provider, and newSetPhonePresenter builds
 * straight from a given DataManager.
 */
package com.cyvetia.happycall.presenter.phone;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPhonePresenter_Factory implements Factory<SetPhonePresenter> {
  /**
   * This provider is queried once for every presenter built.
   */
  private final Provider<DataManager> dataManagerProvider;

  public SetPhonePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SetPhonePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SetPhonePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SetPhonePresenter(dataManagerProvider.get());
  }

  public static SetPhonePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SetPhonePresenter_Factory(dataManagerProvider);
  }

  public static SetPhonePresenter newSetPhonePresenter(DataManager dataManager) {
    return new SetPhonePresenter(dataManager);
  }
}
