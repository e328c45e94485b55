/*
 * Builds EndcallPresenter instances for Dagger's Factory interface. get() asks the DataManager
 * provider for a value on each call and constructs a new presenter with it. The static create and
 * newEndcallPresenter build the factory or a presenter directly.
 */
package com.cyvetia.happycall.presenter.endcall;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndcallPresenter_Factory implements Factory<EndcallPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EndcallPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EndcallPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static EndcallPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new EndcallPresenter(dataManagerProvider.get());
  }

  public static EndcallPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new EndcallPresenter_Factory(dataManagerProvider);
  }

  public static EndcallPresenter newEndcallPresenter(DataManager dataManager) {
    return new EndcallPresenter(dataManager);
  }
}
