/*
 * Realm model for a labelled value with a path and an integer quantity; the four-argument
 * constructor fills it through the realmSet$ setters, so a proxy instance stores the values
 * through its overrides rather than through the plain fields.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_FieldRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Field extends RealmObject implements com_ixviren_ticketspice_Realm_FieldRealmProxyInterface {
    public String label;
    public String value;
    public String path;
    /**
     * Integer, not int, so quantity is null when the no-argument constructor is used.
     */
    public Integer quantity;

    public Field() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injection runs first so the realmSet$ calls below already see the proxy's context.
     */
    public Field(String label, String value, String path, Integer quantity) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$label(label);
        realmSet$value(value);
        realmSet$path(path);
        realmSet$quantity(quantity);
    }

    // getters
    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public Integer realmGet$quantity() {
        return quantity;
    }

    //setter
    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$quantity(Integer quantity) {
        this.quantity = quantity;
    }
}
