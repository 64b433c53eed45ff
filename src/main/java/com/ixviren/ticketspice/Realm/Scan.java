/*
 * Realm model for one scan: an int result, the barcode, device id and name, an images string, a
 * synced flag, two dates, a redeemed string, a level id and a timeslot. The ten-argument
 * constructor stores everything except timeslot through the realmSet$ setters, so timeslot stays
 * null until realmSet$timeslot is called. getDate, getScanDay, getDeviceName and getLevelId wrap
 * the realmGet$ accessors, so reads go through a proxy when the object is managed.
 */
package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;
import io.realm.com_ixviren_ticketspice_Realm_ScanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Scan extends RealmObject implements com_ixviren_ticketspice_Realm_ScanRealmProxyInterface {

    public int result;
    public String barcode;
    public String device;
    public String deviceName;
    public String images;
    /**
     * Primitive boolean, so a Scan from the no-argument constructor starts with synced false.
     */
    public boolean synced;
    /**
     * date and scanDay are separate values; the constructor takes both from the caller and does no
     * conversion between them.
     */
    public Date date;
    public Date scanDay;
    public String redeemed;
    public String levelId;
    public String timeslot;

    /**
     * Kept because Realm needs a public no-argument constructor to create instances; it leaves
     * every field at its Java default.
     */
    public Scan() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }//required

    /**
     * Argument order is result, barcode, device, deviceName, images, synced, date, scanDay,
     * redeemed, levelId; the two Date parameters, and the string parameters among themselves, can
     * be swapped without a compile error.
     */
    public Scan(int result, String barcode, String device, String deviceName, String images, boolean synced, Date date, Date scanDay, String redeemed, String levelId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$result(result);
        realmSet$barcode(barcode);
        realmSet$device(device);
        realmSet$deviceName(deviceName);
        realmSet$images(images);
        realmSet$synced(synced);
        realmSet$date(date);
        realmSet$scanDay(scanDay);
        realmSet$redeemed(redeemed);
        realmSet$levelId(levelId);
    }

    // getters
    public Date getDate() {
        return realmGet$date();
    }

    public Date getScanDay() {
        return realmGet$scanDay();
    }

    public String getDeviceName() {return realmGet$deviceName();}

    public String getLevelId() {
        return realmGet$levelId();
    }

    @Override
    public int realmGet$result() {
        return result;
    }

    @Override
    public String realmGet$barcode() {
        return barcode;
    }

    @Override
    public String realmGet$device() {
        return device;
    }

    @Override
    public String realmGet$deviceName() {
        return deviceName;
    }

    @Override
    public String realmGet$images() {
        return images;
    }

    @Override
    public boolean realmGet$synced() {
        return synced;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public Date realmGet$scanDay() {
        return scanDay;
    }

    @Override
    public String realmGet$redeemed() {
        return redeemed;
    }

    @Override
    public String realmGet$levelId() {
        return levelId;
    }

    /**
     * Only way to read timeslot, since no convenience getter wraps it as getLevelId does for
     * levelId.
     */
    @Override
    public String realmGet$timeslot() {
        return timeslot;
    }

    //setters
    @Override
    public void realmSet$result(int result) {
        this.result = result;
    }

    @Override
    public void realmSet$barcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void realmSet$device(String device) {
        this.device = device;
    }

    @Override
    public void realmSet$deviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void realmSet$images(String images) {
        this.images = images;
    }

    @Override
    public void realmSet$synced(boolean synced) {
        this.synced = synced;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$scanDay(Date scanDay) {
        this.scanDay = scanDay;
    }

    @Override
    public void realmSet$redeemed(String redeemed) {
        this.redeemed = redeemed;
    }

    @Override
    public void realmSet$levelId(String levelId) {
        this.levelId = levelId;
    }

    @Override
    public void realmSet$timeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
