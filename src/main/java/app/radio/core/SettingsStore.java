package app.radio.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.peltanor.radio.model.BluetoothDevice;

public class SettingsStore  {

   public SharedPreferences preferences;
   public SharedPreferences channelPreferences;
   public Gson gson;
   public ConnectivityManager connectivityManager;

   // Initialize shared preferences
   public SettingsStore(Context context, Gson gson, SharedPreferences defaultPreferences) {

      this.gson = gson;
      preferences = defaultPreferences;

      // Initialize all other preferences
      channelPreferences = context.getSharedPreferences("CHANNELMODE", 0);

      // Connectivity manager
      connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   // Get the list of known Bluetooth devices
   public ArrayList<BluetoothDevice> getBluetoothDevices() {

      String jsonList = preferences.getString("BTDEVICES", "");
      if (!jsonList.isEmpty()) {

         BluetoothDevice[] allDevices = gson.fromJson(jsonList, BluetoothDevice[].class);

         return new ArrayList<BluetoothDevice>(Arrays.asList(allDevices));
      }

      // Nothing found
      return new ArrayList<BluetoothDevice>(0);
   }

   // Check if Bluetooth device is known
   public boolean isBluetoothDeviceKnown(String macAddress) {

      for (BluetoothDevice knownDevice : getBluetoothDevices()) {
         if (knownDevice.macAddress.equals(macAddress)) {
            return true;
         }
      }
      return false;
   }

   // Check if channel grid is locked
   public boolean isChannelGridLocked() {
      return preferences.getBoolean("CHANNELGRIDLOCKED", false);
   }

   // Save Bluetooth device settings
   public void saveBluetoothDevice(String macAddress, String name, boolean autoConnect) {

      ArrayList<BluetoothDevice> knownDevices = getBluetoothDevices();

      // Check if this device is known and update the settings, or save new device when unknown
      for (BluetoothDevice knownDevice : knownDevices) {
         if (macAddress.equals(knownDevice.macAddress)) {

            knownDevice.autoConnect = autoConnect;

            // Convert list of devices to JSON string
            String jsonDeviceList = gson.toJson(knownDevices);

            // Write JSON string to shared preferences
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString("BTDEVICES", jsonDeviceList);
            prefsEditor.commit();

            return;
         }
      }

      knownDevices.add(new BluetoothDevice(name, macAddress, autoConnect));

      // Convert list of devices to JSON string
      String jsonDeviceList = gson.toJson(knownDevices);

      // Write JSON string to shared preferences
      SharedPreferences.Editor prefsEditor = preferences.edit();
      prefsEditor.putString("BTDEVICES", jsonDeviceList);
      prefsEditor.commit();
   }

   // Determine if a Bluetooth device is an auto-connect device
   public boolean isAutoConnectDevice(String deviceAddress) {
      Set<String> autoConnectDevices = preferences.getStringSet("autoconnect_bt_devices", null);
      return (autoConnectDevices != null) ? autoConnectDevices.contains(deviceAddress) : false;
   }

   // Determine if album covers may be loaded on the current network
   public boolean canLoadAlbumCovers() {

      NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      boolean onMobileNetwork = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;

      boolean loadOnCellNetwork = preferences.getBoolean("load_album_covers_on_cell_network", false);
      return !onMobileNetwork || loadOnCellNetwork;
   }

   // Read a string setting from the default preferences
   public String getString(String key, String defaultValue) {
      return preferences.getString(key, defaultValue);
   }

   // Read a boolean setting from the default preferences
   public boolean getBoolean(String key, boolean defaultValue) {
      return preferences.getBoolean(key, defaultValue);
   }

   // Remember the channel being played, read back by PlayerService as the last station
   public void setChannelId(String channelId) {
      channelPreferences.edit().putString("CHANNELID", channelId).apply();
   }
}
