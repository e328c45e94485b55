/*
 * PhoneBookPresenter takes no dependencies, so create() always returns the single shared INSTANCE,
 * while each get() still builds a new presenter.
 */
package com.cyvetia.happycall.presenter.phonebook;

import dagger.internal.Factory;

public final class PhoneBookPresenter_Factory implements Factory<PhoneBookPresenter> {
  private static final PhoneBookPresenter_Factory INSTANCE = new PhoneBookPresenter_Factory();

  @Override
  public PhoneBookPresenter get() {
    return provideInstance();
  }

  public static PhoneBookPresenter provideInstance() {
    return new PhoneBookPresenter();
  }

  public static PhoneBookPresenter_Factory create() {
    return INSTANCE;
  }

  public static PhoneBookPresenter newPhoneBookPresenter() {
    return new PhoneBookPresenter();
  }
}
