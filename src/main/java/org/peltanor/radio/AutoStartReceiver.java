/*
 * Starts radio playback when a Bluetooth audio device marked for auto-connect connects. On each
 * A2DP connection-state broadcast it records any unseen device in the settings store. On a
 * connected state for an auto-connect device it restores the saved channel list mode and starts
 * the player service with an autoplay flag.
 */
package org.peltanor.radio;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import org.peltanor.radio.model.ChannelListMode;

import app.radio.core.SettingsStore;
import app.radio.di.DaggerAppComponent;

public class AutoStartReceiver extends BroadcastReceiver {
    public SettingsStore deviceStore;

    public AutoStartReceiver() {
        // Requires RadioApplication.instance to be set when the system creates the receiver, since
        // the settings store is taken from the app component here.
        this.deviceStore = ((DaggerAppComponent) RadioApplication.instance.getAppComponent()).settingsStoreProvider.get();
    }

    public void onReceive(Context context, Intent intent) {
        int state;
        try {
            String action = intent.getAction();
            Log.i("AutoStartReceiver", "Received event: " + action);
            if ("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (device == null) {
                    Log.w("AutoStartReceiver", "No BT device information in intent.");
                    return;
                } else if (!this.deviceStore.isBluetoothDeviceKnown(device.getAddress())) {
                    this.deviceStore.saveBluetoothDevice(device.getAddress(), device.getName(), false);
                }
                // State 2 is the profile's connected state; other states do nothing here.
                if (state == 2 && this.deviceStore.isAutoConnectDevice(device.getAddress())) {
                    state = this.deviceStore.channelPreferences.getInt("CHANNELMODE", 0);
                    // The stored value is an enum ordinal, with 0 (the first mode) when nothing is
                    // saved; an out-of-range value throws and ends in the catch below.
                    ChannelListMode mode = ChannelListMode.values()[state];
                    RadioApplication.instance.updateChannelListMode(mode, false);
                    Intent serviceIntent = new Intent(context, PlayerService.class);
                    serviceIntent.putExtra("AUTOPLAY", true);
                    serviceIntent.setAction("ACTION_START_SERVICE_INTERNAL");
                    // From API 26 a start from the background needs startForegroundService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
