/*
 * Realm migration passed into the configuration in DBHelperImpl. Its equals and hashCode make
 * every instance equal to every other.
 */
package com.cyvetia.happycall.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        switch ((int) oldVersion) {
        }
    }

    @Override
    public int hashCode() {
        // The constant hash matches equals, which treats any two MyMigration objects as the same.
        // So configurations built with separate instances, as DBHelperImpl builds them, are not
        // told apart by their migration.
        return 100;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof MyMigration;
    }
}
