/*
 * Dagger factory that resolves a RetrofitHelper from its provider and returns it as the HttpHelper
 * binding through AppModule.provideHttpHelper, null-checked.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.model.http.HttpHelper;
import com.cyvetia.happycall.model.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  /**
   * Consulted only inside get(), so the RetrofitHelper and its own dependencies are not built
   * until an HttpHelper is requested.
   */
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    return provideInstance(module, retrofitHelperProvider);
  }

  public static HttpHelper provideInstance(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return proxyProvideHttpHelper(module, retrofitHelperProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  public static HttpHelper proxyProvideHttpHelper(AppModule instance, RetrofitHelper retrofitHelper) {
    // The module method returns its argument unchanged, so the result is the same RetrofitHelper
    // object the provider supplied, typed as the interface.
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(retrofitHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
