/*
 * Stand-in for Realm Java's io.realm.RealmQuery: narrows the stored objects of one class of the
 * Realm stand-in by field values, in the order they were stored.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<E> mObjects;

    RealmQuery(Realm realm, Class<E> clazz, Collection<E> objects) {
        mRealm = realm;
        mClass = clazz;
        mObjects = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = mClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (Iterator<E> it = mObjects.iterator(); it.hasNext(); ) {
                if (!Objects.equals(field.get(it.next()), value)) {
                    it.remove();
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + mClass.getName(), e);
        }
        return this;
    }

    /**
     * The first object found, or null.
     */
    public E findFirst() {
        return mObjects.isEmpty() ? null : mObjects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRealm, mObjects);
    }
}
