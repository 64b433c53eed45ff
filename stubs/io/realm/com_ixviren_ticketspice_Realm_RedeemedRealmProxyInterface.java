// Stand-in for Realm Java (in-memory).
package io.realm;

public interface com_ixviren_ticketspice_Realm_RedeemedRealmProxyInterface {
    String realmGet$key();
    int realmGet$value();
    void realmSet$key(String key);
    void realmSet$value(int value);
}
