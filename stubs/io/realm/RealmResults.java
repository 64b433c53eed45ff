// Stand-in for Realm Java (in-memory): a snapshot list of query results.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }

    /**
     * Realm would require an open write transaction here.
     */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E row : this) Realm.remove(row);
        clear();
        return any;
    }
}
