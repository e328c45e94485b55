/*
 * Dagger factory for DBHelper: each get() asks its provider for a DBHelperImpl, passes it to
 * AppModule.provideDBHelper and null-checks the result before returning it.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.db.DBHelper;
import com.cyvetia.happycall.db.DBHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final AppModule module;

  /**
   * Kept as a provider rather than a value, so the DBHelperImpl is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<DBHelperImpl> dbHelperProvider;

  public AppModule_ProvideDBHelperFactory(AppModule module, Provider<DBHelperImpl> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public DBHelper get() {
    return provideInstance(module, dbHelperProvider);
  }

  public static DBHelper provideInstance(AppModule module,
      Provider<DBHelperImpl> dbHelperProvider) {
    // The dependency is resolved first, then handed to the module method; a null from the module
    // ends in a NullPointerException inside proxyProvideDBHelper.
    return proxyProvideDBHelper(module, dbHelperProvider.get());
  }

  public static AppModule_ProvideDBHelperFactory create(AppModule module,
      Provider<DBHelperImpl> dbHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(module, dbHelperProvider);
  }

  public static DBHelper proxyProvideDBHelper(AppModule instance, DBHelperImpl appDatabase) {
    return Preconditions.checkNotNull(
        instance.provideDBHelper(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
