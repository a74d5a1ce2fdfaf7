/*
 * Builds the settings screen in onCreate: the preference tree is inflated first so that
 * findPreference can reach the auto-connect entry, and then that entry's choices are filled from
 * the host activity's preference store.
 */
package app.radio.core;

import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;

import java.util.List;

import org.peltanor.radio.R;
import org.peltanor.radio.model.BluetoothDevice;

/**
 * The settings screen over the default preferences; the auto-connect choice lists the Bluetooth
 * devices SettingsStore has recorded, by name, storing their addresses.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        List<BluetoothDevice> devices = ((BaseActivity) getActivity()).appPreferences.getBluetoothDevices();
        // The two arrays are filled at the same index, so entry i's label and stored value belong
        // to one device. An empty device list leaves the choice with nothing to pick.
        CharSequence[] names = new CharSequence[devices.size()];
        CharSequence[] addresses = new CharSequence[devices.size()];
        for (int i = 0; i < devices.size(); i++) {
            names[i] = devices.get(i).name;
            addresses[i] = devices.get(i).macAddress;
        }
        MultiSelectListPreference autoConnect = (MultiSelectListPreference) findPreference("autoconnect_bt_devices");
        autoConnect.setEntries(names);
        autoConnect.setEntryValues(addresses);
    }
}
