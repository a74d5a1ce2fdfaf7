/*
 * Plain record of a Bluetooth device's name, MAC address and auto-connect preference, all set by
 * its single constructor.
 */
package org.peltanor.radio.model;

public class BluetoothDevice {
    public String name;
    public String macAddress;

    public boolean autoConnect;

    public BluetoothDevice(String name, String macAddress, boolean autoConnect) {
        this.name = name;
        this.macAddress = macAddress;
        this.autoConnect = autoConnect;
    }
}
