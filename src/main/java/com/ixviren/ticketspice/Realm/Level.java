/*
 * Realm model for a level with a key, label, optional start and end dates, a scan count, three
 * flags and a double eventId. Both constructors set the same defaults through the realmSet$
 * setters: empty label, null dates, maxScans 1, perDay and takePhotos false, on true and eventId
 * 0.0. They differ only in the key, which is "" or the caller's value. getLabel wraps
 * realmGet$label.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_LevelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Level extends RealmObject implements com_ixviren_ticketspice_Realm_LevelRealmProxyInterface {

    public String key;
    public String label;
    public Date startDate;
    public Date endDate;
    /**
     * Starts at 1 in both constructors and, being a primitive int, can never be null.
     */
    public int maxScans;
    public boolean perDay;
    public boolean takePhotos;
    public boolean on;
    /**
     * Primitive double, so a fresh Level holds 0.0 rather than null, unlike Event's boxed Double
     * id.
     */
    public double eventId;

    public Level() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key("");
        realmSet$label("");
        // Null dates mean no start or end is set; callers reading the range must handle null.
        realmSet$startDate(null);
        realmSet$endDate(null);
        realmSet$maxScans(1);
        realmSet$perDay(false);
        realmSet$takePhotos(false);
        realmSet$on(true);
        realmSet$eventId(0.0);
    }

    /**
     * The caller's key is stored as is, including null; every other field gets the same defaults
     * as the no-argument constructor.
     */
    public Level(String key) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(key);
        realmSet$label("");
        realmSet$startDate(null);
        realmSet$endDate(null);
        realmSet$maxScans(1);
        realmSet$perDay(false);
        realmSet$takePhotos(false);
        realmSet$on(true);
        realmSet$eventId(0.0);
    }

    // getters
    public String getLabel() {
        return realmGet$label();
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public int realmGet$maxScans() {
        return maxScans;
    }

    @Override
    public boolean realmGet$perDay() {
        return perDay;
    }

    @Override
    public boolean realmGet$takePhotos() {
        return takePhotos;
    }

    @Override
    public boolean realmGet$on() {
        return on;
    }

    @Override
    public double realmGet$eventId() {
        return eventId;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$maxScans(int maxScans) {
        this.maxScans = maxScans;
    }

    @Override
    public void realmSet$perDay(boolean perDay) {
        this.perDay = perDay;
    }

    @Override
    public void realmSet$takePhotos(boolean takePhotos) {
        this.takePhotos = takePhotos;
    }

    @Override
    public void realmSet$on(boolean on) {
        this.on = on;
    }

    @Override
    public void realmSet$eventId(double eventId) {
        this.eventId = eventId;
    }
}
