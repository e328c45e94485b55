/*
 * Dagger factory for DataManager that holds one provider each for the HTTP, database and
 * preference helpers. Each get() resolves all three, passes them to AppModule.provideDataManager
 * and null-checks the result. The factory keeps no instance of its own, so repeated get() calls
 * ask the module for a new DataManager each time.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.db.DBHelper;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.http.HttpHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  /**
   * Providers are stored instead of resolved values, so the helpers are built at get() time rather
   * than when this factory is constructed.
   */
  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<DBHelper> dBHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<HttpHelper> httpHelperProvider, Provider<DBHelper> dBHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.dBHelperProvider = dBHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, httpHelperProvider, dBHelperProvider, preferenceHelperProvider);
  }

  public static DataManager provideInstance(AppModule module,
      Provider<HttpHelper> httpHelperProvider, Provider<DBHelper> dBHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // Java evaluates the arguments left to right, so the HTTP helper is resolved first, then the
    // database helper, then preferences; if any provider throws, no DataManager is built.
    return proxyProvideDataManager(module, httpHelperProvider.get(), dBHelperProvider.get(), preferenceHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module,
      Provider<HttpHelper> httpHelperProvider, Provider<DBHelper> dBHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // Static entry point that does the same as the public constructor.
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, dBHelperProvider, preferenceHelperProvider);
  }

  /**
   * Static so callers that already hold the three resolved helpers can get the null-checked
   * DataManager without a factory instance.
   */
  public static DataManager proxyProvideDataManager(AppModule instance, HttpHelper httpHelper,
      DBHelper dbHelper, PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataManager(httpHelper, dbHelper, preferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
