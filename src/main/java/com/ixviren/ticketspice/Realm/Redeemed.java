/*
 * Realm pair holding an int value for each string key; the getters and setters touch the public
 * fields directly unless a proxy overrides them.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_RedeemedRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Redeemed extends RealmObject implements com_ixviren_ticketspice_Realm_RedeemedRealmProxyInterface {
    public String key;
    /**
     * Primitive int, so a new instance holds 0 until realmSet$value is called.
     */
    public int value;

    public Redeemed() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // getters
    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    // setters
    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
