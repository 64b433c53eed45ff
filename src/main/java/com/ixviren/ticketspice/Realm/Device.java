/*
 * Holds three string values for a device as a Realm model: each realmGet$/realmSet$ accessor reads
 * or writes the matching public field directly, and Realm's proxy subclass overrides them when a
 * database manages the object.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_DeviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Device extends RealmObject implements com_ixviren_ticketspice_Realm_DeviceRealmProxyInterface {
    public String deviceUUID;
    public String deviceName;
    public String deviceBattery;

    public Device() {
        // Only a proxy subclass gets its Realm context injected here; a plain instance built with
        // new stays unmanaged and keeps its values in the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // getters
    @Override
    public String realmGet$deviceUUID() {
        return deviceUUID;
    }

    @Override
    public String realmGet$deviceName() {
        return deviceName;
    }

    @Override
    public String realmGet$deviceBattery() {
        return deviceBattery;
    }

    // setters
    @Override
    public void realmSet$deviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    @Override
    public void realmSet$deviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void realmSet$deviceBattery(String deviceBattery) {
        this.deviceBattery = deviceBattery;
    }
}
