// Stand-in for Realm Java (in-memory).
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(); this stub omits it.
     */
    void realm$injectObjectContext();
}
