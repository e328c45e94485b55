/*
 * Dagger Factory for DistriCreditsPresenter. get() pulls a DataManager from its provider and
 * constructs a new presenter each time. create wraps a provider in a factory, and
 * newDistriCreditsPresenter builds one directly from a given DataManager.
 */
package com.cyvetia.happycall.presenter.distribution;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistriCreditsPresenter_Factory implements Factory<DistriCreditsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DistriCreditsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DistriCreditsPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static DistriCreditsPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new DistriCreditsPresenter(dataManagerProvider.get());
  }

  public static DistriCreditsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DistriCreditsPresenter_Factory(dataManagerProvider);
  }

  public static DistriCreditsPresenter newDistriCreditsPresenter(DataManager dataManager) {
    return new DistriCreditsPresenter(dataManager);
  }
}
