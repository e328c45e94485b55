/*
 * Stand-in for Realm Java's io.realm.RealmResults: the objects a query of the Realm stand-in found,
 * as a list (a snapshot, not updated when the stored objects change).
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm mRealm;

    RealmResults(Realm realm, Collection<E> objects) {
        super(objects);
        mRealm = realm;
    }

    /**
     * Deletes these objects from the Realm (saved at the commit of the transaction) and empties
     * the list; false when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        mRealm.delete(this);
        clear();
        return true;
    }
}
