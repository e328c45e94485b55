/*
 * A dependency-injection factory for PreferenceHelperImpl: get(), provideInstance() and
 * newPreferenceHelperImpl() each build a fresh instance, while create() returns one shared
 * factory.
 */
package com.cyvetia.happycall.model.prefs;

import dagger.internal.Factory;

public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
  private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

  @Override
  public PreferenceHelperImpl get() {
    // Each call builds a new object, because this factory does no caching.
    return provideInstance();
  }

  public static PreferenceHelperImpl provideInstance() {
    return new PreferenceHelperImpl();
  }

  public static PreferenceHelperImpl_Factory create() {
    return INSTANCE;
  }

  public static PreferenceHelperImpl newPreferenceHelperImpl() {
    return new PreferenceHelperImpl();
  }
}
