/*
 * Stand-in for Realm Java's io.realm.RealmMigration: run by the Realm stand-in when a file was
 * written with a lower schema version than its configuration's.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
