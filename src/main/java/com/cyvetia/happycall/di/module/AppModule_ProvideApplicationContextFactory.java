/*
 * Dagger factory that supplies the App object by calling AppModule.provideApplicationContext and
 * rejecting a null result.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    // Nothing is cached here: each get() calls the module method again.
    return provideInstance(module);
  }

  public static App provideInstance(AppModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static App proxyProvideApplicationContext(AppModule instance) {
    // Throws a NullPointerException with this message if the module returns null, because the
    // binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
