/*
 * Dagger factory for AccountPresenter. get delegates to provideInstance, which asks the
 * DataManager provider on every call and builds a new presenter; newAccountPresenter builds one
 * from a DataManager supplied directly.
 */
package com.cyvetia.happycall.presenter.account;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  /**
   * Held for the factory's lifetime and queried once per presenter built.
   */
  private final Provider<DataManager> dataManagerProvider;

  public AccountPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AccountPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static AccountPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new AccountPresenter(dataManagerProvider.get());
  }

  public static AccountPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    // create only wraps the provider; the DataManager is not fetched until get is called.
    return new AccountPresenter_Factory(dataManagerProvider);
  }
  public static AccountPresenter newAccountPresenter(DataManager dataManager) {
      return new AccountPresenter(dataManager);
  }
}
