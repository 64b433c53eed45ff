// Stand-in for Realm Java (in-memory).
package io.realm;

public interface com_ixviren_ticketspice_Realm_DeviceRealmProxyInterface {
    String realmGet$deviceUUID();
    String realmGet$deviceName();
    String realmGet$deviceBattery();
    void realmSet$deviceUUID(String deviceUUID);
    void realmSet$deviceName(String deviceName);
    void realmSet$deviceBattery(String deviceBattery);
}
