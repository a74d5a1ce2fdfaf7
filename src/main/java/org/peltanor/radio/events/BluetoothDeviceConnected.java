/*
 * Event carrying the name of a Bluetooth device that has connected.
 */
package org.peltanor.radio.events;

public class BluetoothDeviceConnected {
    public String deviceName;

    public BluetoothDeviceConnected(String deviceName, String macAddress) {
        this.deviceName = deviceName;
    }
}
