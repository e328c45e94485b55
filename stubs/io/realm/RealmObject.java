/*
 * Stand-in for Realm Java's io.realm.RealmObject: the superclass of the classes the Realm stand-in
 * stores.
 */
package io.realm;

public abstract class RealmObject {
}
