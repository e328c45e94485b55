/*
 * Dagger Factory for DistributionPresenter. get() fetches a DataManager from the provider and
 * constructs a new presenter on each call. create wraps a provider in a factory, and
 * newDistributionPresenter constructs directly from a supplied DataManager.
 */
package com.cyvetia.happycall.presenter.distribution;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistributionPresenter_Factory implements Factory<DistributionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DistributionPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DistributionPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static DistributionPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new DistributionPresenter(dataManagerProvider.get());
  }

  public static DistributionPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DistributionPresenter_Factory(dataManagerProvider);
  }

  public static DistributionPresenter newDistributionPresenter(DataManager dataManager) {
    return new DistributionPresenter(dataManager);
  }
}
