/*
 * Dagger factory for the common Retrofit. It pulls a Retrofit.Builder and an OkHttpClient from
 * their providers and passes both to HttpModule.provideCommonRetrofit. get and provideInstance
 * take the same path, and create only wraps the three dependencies. Whether each get yields a new
 * Retrofit depends on how the component scopes this binding, not on this class.
 */
package com.cyvetia.happycall.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCommonRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Source of the builder that provideCommonRetrofit configures.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Source of the HTTP client handed to the builder.
   */
  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideCommonRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Asks both providers again on every call, so any reuse comes from their own scoping.
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    // The builder is resolved before the client. Both must be non-null, because createRetrofit
    // configures the builder directly with the client.
    return proxyProvideCommonRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideCommonRetrofitFactory create(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    // Only stores the module and the providers. Nothing is resolved until get.
    return new HttpModule_ProvideCommonRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideCommonRetrofit(HttpModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCommonRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
