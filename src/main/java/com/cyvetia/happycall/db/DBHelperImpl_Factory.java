/*
 * Dagger Factory for DBHelperImpl. create returns one shared factory. Each call to get,
 * provideInstance or newDBHelperImpl builds a new DBHelperImpl, and each of those opens its own
 * Realm.
 */
package com.cyvetia.happycall.db;

import dagger.internal.Factory;

public final class DBHelperImpl_Factory implements Factory<DBHelperImpl> {
  private static final DBHelperImpl_Factory INSTANCE = new DBHelperImpl_Factory();

  @Override
  public DBHelperImpl get() {
    return provideInstance();
  }

  public static DBHelperImpl provideInstance() {
    return new DBHelperImpl();
  }

  public static DBHelperImpl_Factory create() {
    return INSTANCE;
  }

  public static DBHelperImpl newDBHelperImpl() {
    return new DBHelperImpl();
  }
}
