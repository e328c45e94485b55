/*
 * Builds CountryRatePresenter instances for dependency injection by taking a DataManager from the
 * held provider and passing it to the presenter's constructor.
 */
package com.cyvetia.happycall.presenter.country;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryRatePresenter_Factory implements Factory<CountryRatePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CountryRatePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CountryRatePresenter get() {
    // Each call constructs a new presenter and asks the provider for a DataManager again.
    return provideInstance(dataManagerProvider);
  }

  public static CountryRatePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new CountryRatePresenter(dataManagerProvider.get());
  }

  public static CountryRatePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CountryRatePresenter_Factory(dataManagerProvider);
  }

  /**
   * Skips the provider and wraps the given DataManager directly.
   */
  public static CountryRatePresenter newCountryRatePresenter(DataManager dataManager) {
    return new CountryRatePresenter(dataManager);
  }
}
