/*
 * Dagger factory for the OkHttpClient: each get() pulls an OkHttpClient.Builder from its provider
 * and runs it through HttpModule.provideClient. It then null-checks the finished client.
 */
package com.cyvetia.happycall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Resolved only inside get(), so the builder is not requested until a client is needed.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  public static OkHttpClient provideInstance(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    // Every call runs the module's full configuration on whatever builder the provider returns,
    // since this factory keeps no client of its own.
    return proxyProvideClient(module, builderProvider.get());
  }

  public static HttpModule_ProvideClientFactory create(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvideClient(HttpModule instance,
      OkHttpClient.Builder okhttpBuilder) {
    return Preconditions.checkNotNull(
        instance.provideClient(okhttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
