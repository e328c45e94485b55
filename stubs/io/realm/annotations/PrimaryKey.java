/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (the served Realm is native code and
 * does not load on a desktop JVM): marks the field the Realm stand-in keys a class's objects by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
