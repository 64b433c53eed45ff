// Stand-in for Realm Java (in-memory).
package io.realm;

public interface com_ixviren_ticketspice_Realm_EventRealmProxyInterface {
    Double realmGet$eventId();
    String realmGet$pageKey();
    String realmGet$pageLabel();
    void realmSet$eventId(Double eventId);
    void realmSet$pageKey(String pageKey);
    void realmSet$pageLabel(String pageLabel);
}
