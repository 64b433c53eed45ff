// Stand-in for Realm Java (in-memory).
package io.realm;

import java.util.Date;

public interface com_ixviren_ticketspice_Realm_PhotoRealmProxyInterface {
    String realmGet$barcode();
    Date realmGet$date();
    String realmGet$fileLocation();
    Boolean realmGet$uploaded();
    void realmSet$barcode(String barcode);
    void realmSet$date(Date date);
    void realmSet$fileLocation(String fileLocation);
    void realmSet$uploaded(Boolean uploaded);
}
