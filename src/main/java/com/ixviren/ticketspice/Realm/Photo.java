/*
 * Realm model tying a barcode and a date to a file location, with a nullable Boolean upload flag;
 * the accessors read and write the public fields directly on unmanaged instances.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_PhotoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Photo extends RealmObject implements com_ixviren_ticketspice_Realm_PhotoRealmProxyInterface {
    public String barcode;
    public Date date;
    public String fileLocation;
    /**
     * Boxed Boolean: a Photo built with the no-argument constructor holds null, not false, so
     * unboxing it into a boolean without a check throws NullPointerException.
     */
    public Boolean uploaded;

    /**
     * No defaults are set here, so every field starts null until its setter is called.
     */
    public Photo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // getters
    @Override
    public String realmGet$barcode() {
        return barcode;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$fileLocation() {
        return fileLocation;
    }

    @Override
    public Boolean realmGet$uploaded() {
        return uploaded;
    }

    // setters
    @Override
    public void realmSet$barcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$fileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    @Override
    public void realmSet$uploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }
}
