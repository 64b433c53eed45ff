// Stand-in for Realm Java (in-memory).
package io.realm;

import java.util.Date;

public interface com_ixviren_ticketspice_Realm_LevelRealmProxyInterface {
    String realmGet$key();
    String realmGet$label();
    Date realmGet$startDate();
    Date realmGet$endDate();
    int realmGet$maxScans();
    boolean realmGet$perDay();
    boolean realmGet$takePhotos();
    boolean realmGet$on();
    double realmGet$eventId();
    void realmSet$key(String key);
    void realmSet$label(String label);
    void realmSet$startDate(Date startDate);
    void realmSet$endDate(Date endDate);
    void realmSet$maxScans(int maxScans);
    void realmSet$perDay(boolean perDay);
    void realmSet$takePhotos(boolean takePhotos);
    void realmSet$on(boolean on);
    void realmSet$eventId(double eventId);
}
