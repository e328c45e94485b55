/*
 * Stand-in for Realm Java's io.realm.RealmSchema. The Realm stand-in stores objects as JSON of
 * their fields, so a class's schema is its fields and there is nothing to change here; the app's
 * migration has no steps yet.
 */
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }
}
