// Stand-in for Realm Java (in-memory).
package io.realm;

public interface com_ixviren_ticketspice_Realm_SettingsRealmProxyInterface {
    String realmGet$key();
    String realmGet$value();
    void realmSet$key(String key);
    void realmSet$value(String value);
}
