/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the proxy classes
 * Realm's processor generates. The Realm stand-in makes no proxies, so no object implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
