// Stand-in for Realm Java (in-memory).
package io.realm;

public interface com_ixviren_ticketspice_Realm_FieldRealmProxyInterface {
    String realmGet$label();
    String realmGet$value();
    String realmGet$path();
    Integer realmGet$quantity();
    void realmSet$label(String label);
    void realmSet$value(String value);
    void realmSet$path(String path);
    void realmSet$quantity(Integer quantity);
}
