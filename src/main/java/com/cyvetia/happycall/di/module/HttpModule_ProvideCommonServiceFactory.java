/*
 * Dagger factory for CommonApis: each get() takes a Retrofit from its provider and passes it to
 * HttpModule.provideCommonService. It then null-checks the service that comes back.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.model.http.api.CommonApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCommonServiceFactory implements Factory<CommonApis> {
  private final HttpModule module;

  /**
   * Supplies the Retrofit passed to the module method; it is resolved only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideCommonServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApis get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CommonApis provideInstance(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved before the module call, so a failure to build it stops creation of
    // the service.
    return proxyProvideCommonService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideCommonServiceFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }

  public static CommonApis proxyProvideCommonService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCommonService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
