/*
 * Dagger factory that builds AboutPresenter. get and provideInstance pull a DataManager from the
 * provider on every call and construct a new presenter, while newAboutPresenter takes a
 * DataManager directly.
 */
package com.cyvetia.happycall.presenter.about;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<DataManager> dataManagerProvider;
  public AboutPresenter_Factory(Provider<DataManager> dataManagerProvider){
      this.dataManagerProvider = dataManagerProvider;
  }
  @Override
  public AboutPresenter get() {
    // Each call yields a fresh presenter; nothing is cached in this factory.
    return provideInstance(dataManagerProvider);
  }
  public static AboutPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new AboutPresenter(dataManagerProvider.get());
  }
  public static AboutPresenter_Factory create(Provider<DataManager> dataManagerProvider){
      // create only wraps the provider; nothing is resolved until get runs.
      return new AboutPresenter_Factory(dataManagerProvider);
  }
  public static AboutPresenter newAboutPresenter(DataManager dataManager) {
      return new AboutPresenter(dataManager);
  }
}
