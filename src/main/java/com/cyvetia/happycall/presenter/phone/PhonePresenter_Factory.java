/*
 * Gives Dagger PhonePresenter instances. Each get() call builds a new presenter from whatever
 * DataManager the held provider returns at that moment. The static helpers construct one directly,
 * either from a provider or from a ready DataManager.
 */
package com.cyvetia.happycall.presenter.phone;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhonePresenter_Factory implements Factory<PhonePresenter> {
  /**
   * This provider is read again on every get(), not once when the factory is built.
   */
  private final Provider<DataManager> dataManagerProvider;

  public PhonePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PhonePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PhonePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new PhonePresenter(dataManagerProvider.get());
  }

  public static PhonePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PhonePresenter_Factory(dataManagerProvider);
  }

  public static PhonePresenter newPhonePresenter(DataManager dataManager) {
    return new PhonePresenter(dataManager);
  }
}
