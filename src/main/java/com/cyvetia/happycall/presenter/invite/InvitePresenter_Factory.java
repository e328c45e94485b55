/*
 * Builds InvitePresenter instances for Dagger's Factory interface. get() pulls a DataManager from
 * the provider each time and wraps it in a new presenter. The static create and newInvitePresenter
 * build the factory or a presenter directly from their arguments.
 */
package com.cyvetia.happycall.presenter.invite;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public InvitePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InvitePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static InvitePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new InvitePresenter(dataManagerProvider.get());
  }

  public static InvitePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new InvitePresenter_Factory(dataManagerProvider);
  }

  public static InvitePresenter newInvitePresenter(DataManager dataManager) {
    return new InvitePresenter(dataManager);
  }
}
