/*
 * Dagger factory for PreferenceHelper: each get() pulls a PreferenceHelperImpl from its provider
 * and passes it through AppModule.providePreferencesHelper. It then returns that object after a
 * null check.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  /**
   * Resolved lazily on each get() call, not when the factory is constructed.
   */
  private final Provider<PreferenceHelperImpl> preferenceHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module,
      Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PreferenceHelper get() {
    return provideInstance(module, preferenceHelperProvider);
  }

  public static PreferenceHelper provideInstance(AppModule module,
      Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    // Whether repeated calls share one implementation depends only on what this provider returns;
    // the factory itself stores nothing.
    return proxyProvidePreferencesHelper(module, preferenceHelperProvider.get());
  }

  public static AppModule_ProvidePreferencesHelperFactory create(AppModule module,
      Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, preferenceHelperProvider);
  }

  public static PreferenceHelper proxyProvidePreferencesHelper(AppModule instance,
      PreferenceHelperImpl preferenceHelper) {
    // A null returned by the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePreferencesHelper(preferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
