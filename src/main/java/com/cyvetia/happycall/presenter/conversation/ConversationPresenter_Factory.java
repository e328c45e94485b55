/*
 * Dagger Factory for ConversationPresenter. get() asks the DataManager provider for an instance
 * and constructs a new presenter on every call. create wraps a provider in a factory, and
 * newConversationPresenter constructs directly from a DataManager that is already at hand.
 */
package com.cyvetia.happycall.presenter.conversation;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationPresenter_Factory implements Factory<ConversationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ConversationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConversationPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ConversationPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new ConversationPresenter(dataManagerProvider.get());
  }

  public static ConversationPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ConversationPresenter_Factory(dataManagerProvider);
  }

  public static ConversationPresenter newConversationPresenter(DataManager dataManager) {
    return new ConversationPresenter(dataManager);
  }
}
