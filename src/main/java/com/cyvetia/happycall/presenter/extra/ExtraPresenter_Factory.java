/*
 * Builds ExtraPresenter instances for Dagger's Factory interface. get() takes a DataManager from
 * the provider on every call and returns a new presenter. The static create and newExtraPresenter
 * build the factory or a presenter without going through get().
 */
package com.cyvetia.happycall.presenter.extra;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtraPresenter_Factory implements Factory<ExtraPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ExtraPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ExtraPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ExtraPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ExtraPresenter(dataManagerProvider.get());
  }

  public static ExtraPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ExtraPresenter_Factory(dataManagerProvider);
  }

  public static ExtraPresenter newExtraPresenter(DataManager dataManager) {
    return new ExtraPresenter(dataManager);
  }
}
