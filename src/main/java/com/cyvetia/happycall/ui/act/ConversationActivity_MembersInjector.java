/*
 * Dagger members injector for ConversationActivity: it holds a Provider for the presenter and, in
 * injectMembers, sets the activity's presenter through the BaseActivity injector.
 */
package com.cyvetia.happycall.ui.act;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.presenter.conversation.ConversationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  private final Provider<ConversationPresenter> mPresenterProvider;

  public ConversationActivity_MembersInjector(Provider<ConversationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConversationActivity> create(
      Provider<ConversationPresenter> mPresenterProvider) {
    return new ConversationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // Each call asks the provider for an instance; whether that instance is new or shared depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
