// Stand-in for Realm Java (in-memory): base class of the models.
package io.realm;

public abstract class RealmObject {
    /**
     * This stub needs no open write transaction, unlike Realm, which throws without one.
     */
    public void deleteFromRealm() {
        Realm.remove(this);
    }
}
