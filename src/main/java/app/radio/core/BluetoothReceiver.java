/*
 * Broadcast receiver that turns A2DP connection changes and charger plug changes into EventBus
 * posts. A device address not yet known to the settings store is saved and announced with
 * BluetoothDeviceConnected, on either connect or disconnect. On disconnect, a device flagged for
 * auto-connect triggers TerminateServiceEvent and any other device triggers a pause command. Power
 * changes are posted sticky, so subscribers that register later can still receive the latest
 * charging state.
 */
package app.radio.core;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.BluetoothDeviceConnected;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.events.PowerStateEvent;
import org.peltanor.radio.events.TerminateServiceEvent;
import org.peltanor.radio.model.PlayerCommand;

import app.radio.di.DaggerAppComponent;

import timber.log.Timber;

public class BluetoothReceiver extends BroadcastReceiver {

    public SettingsStore deviceStore;

    /**
     * The store is fetched on first use and then reused, so it is not touched until a broadcast
     * arrives.
     */
    public final SettingsStore getDeviceStore() {
        if (deviceStore == null) {
            deviceStore = ((DaggerAppComponent) RadioApplication.instance.getAppComponent()).settingsStoreProvider.get();
        }
        return deviceStore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Log.i("RadioBroadcastReceiver", "Received event: " + action);

        if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing state extra reads as disconnected, so such an intent takes the disconnect
            // path whenever a device is present.
            final int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, BluetoothA2dp.STATE_DISCONNECTED);
            BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (device == null) {
                return; // Sometimes it might be empty
            }
            if (state == BluetoothA2dp.STATE_CONNECTED) {
                Timber.i("Bluetooth device connected: %s - %s", device.getName(), device.getAddress());
                // The device is saved with false as the third argument and announced only the
                // first time, because its address is known afterwards.
                if (!getDeviceStore().isBluetoothDeviceKnown(device.getAddress())) {
                    getDeviceStore().saveBluetoothDevice(device.getAddress(), device.getName(), false);
                    EventBus.getDefault().post(new BluetoothDeviceConnected(device.getName(), device.getAddress()));
                }
                Timber.i("Bluetooth a2dp connected");
            } else if (state == BluetoothA2dp.STATE_DISCONNECTED) {
                Timber.i("Bluetooth a2dp disconnected");
                if (!getDeviceStore().isBluetoothDeviceKnown(device.getAddress())) {
                    getDeviceStore().saveBluetoothDevice(device.getAddress(), device.getName(), false);
                    EventBus.getDefault().post(new BluetoothDeviceConnected(device.getName(), device.getAddress()));
                }
                // On disconnect, the auto-connect flag decides between ending the service and only
                // pausing playback.
                if (getDeviceStore().isAutoConnectDevice(device.getAddress())) {
                    EventBus.getDefault().post(new TerminateServiceEvent());
                } else {
                    EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PAUSE));
                }
            }
        }

        // This check is independent of the Bluetooth branch, so the same receiver also handles
        // power intents.
        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            EventBus.getDefault().postSticky(new PowerStateEvent(true));
        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
            EventBus.getDefault().postSticky(new PowerStateEvent(false));
        }
    }

}
