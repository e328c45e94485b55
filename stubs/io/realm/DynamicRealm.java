/*
 * Stand-in for Realm Java's io.realm.DynamicRealm, the file as a RealmMigration sees it; it only
 * gives the schema.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema mSchema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return mSchema;
    }
}
