// Stand-in for Realm Java (in-memory).
package io.realm;

import java.util.Date;

public interface com_ixviren_ticketspice_Realm_ScanRealmProxyInterface {
    int realmGet$result();
    String realmGet$barcode();
    String realmGet$device();
    String realmGet$deviceName();
    String realmGet$images();
    boolean realmGet$synced();
    Date realmGet$date();
    Date realmGet$scanDay();
    String realmGet$redeemed();
    String realmGet$levelId();
    String realmGet$timeslot();
    void realmSet$result(int result);
    void realmSet$barcode(String barcode);
    void realmSet$device(String device);
    void realmSet$deviceName(String deviceName);
    void realmSet$images(String images);
    void realmSet$synced(boolean synced);
    void realmSet$date(Date date);
    void realmSet$scanDay(Date scanDay);
    void realmSet$redeemed(String redeemed);
    void realmSet$levelId(String levelId);
    void realmSet$timeslot(String timeslot);
}
