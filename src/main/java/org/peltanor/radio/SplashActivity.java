/*
 * Starting screen that checks Google Play services. On success it opens MainActivity and finishes.
 * A recoverable error shows the system error dialog and stays open. Any other error finishes
 * without opening the main screen.
 */
package org.peltanor.radio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Check google play services availability
        boolean servicesAvailable = false;
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // 0 is the success result code.
        if (resultCode == 0)
            servicesAvailable = true;
        else {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Request code 9000 tags the dialog's resolution. The splash screen stays open
                // behind the dialog and does not continue to MainActivity.
                Dialog errorDialog = api.getErrorDialog(this, resultCode, 9000, null);
                errorDialog.show();
            } else {
                // The problem cannot be resolved, so the activity closes and the main screen is
                // never started.
                finish();
            }
        }

        if (servicesAvailable) {
            //Start main activity and finish
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }
}
