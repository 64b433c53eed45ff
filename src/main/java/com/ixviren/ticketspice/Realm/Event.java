/*
 * Realm model with a nullable Double id and two strings, read and written through
 * realmGet$/realmSet$ accessors that touch the public fields on an unmanaged instance.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_EventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Event extends RealmObject implements com_ixviren_ticketspice_Realm_EventRealmProxyInterface {
    /**
     * Boxed Double rather than double, so the id is null on a new instance; the no-argument
     * constructor never sets it.
     */
    public Double eventId;
    public String pageKey;
    public String pageLabel;

    public Event() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // getters
    @Override
    public Double realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$pageKey() {
        return pageKey;
    }

    @Override
    public String realmGet$pageLabel() {
        return pageLabel;
    }

    // setters
    @Override
    public void realmSet$eventId(Double eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$pageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    @Override
    public void realmSet$pageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }
}
