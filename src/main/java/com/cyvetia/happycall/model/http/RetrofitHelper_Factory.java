/*
 * Dagger Factory that builds a RetrofitHelper from a Provider of CommonApis. get() asks the
 * provider and constructs a new RetrofitHelper on every call, with no caching in this class, so
 * sharing one instance needs scoping outside it.
 */
package com.cyvetia.happycall.model.http;

import com.cyvetia.happycall.model.http.api.CommonApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<CommonApis> commonApisProvider;

  public RetrofitHelper_Factory(Provider<CommonApis> commonApisProvider) {
    this.commonApisProvider = commonApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return provideInstance(commonApisProvider);
  }

  public static RetrofitHelper provideInstance(Provider<CommonApis> commonApisProvider) {
    return new RetrofitHelper(commonApisProvider.get());
  }

  public static RetrofitHelper_Factory create(Provider<CommonApis> commonApisProvider) {
    return new RetrofitHelper_Factory(commonApisProvider);
  }

  /**
   * Skips the Provider when a CommonApis is already at hand.
   */
  public static RetrofitHelper newRetrofitHelper(CommonApis commonApis) {
    return new RetrofitHelper(commonApis);
  }
}
