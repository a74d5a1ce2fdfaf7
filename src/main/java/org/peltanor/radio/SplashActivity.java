package org.peltanor.radio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import g.e.b.b.e.c_2;
import g.e.b.b.e.d_2;
import g.e.b.b.e.g_2;

public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Check google play services availability
        boolean servicesAvailable = false;
        c_2 api = c_2.d_4;
        // Zero is taken to mean services are available. Anything else stops the app before
        // MainActivity starts.
        int resultCode = api.d(this, d_2.a_4);
        if (resultCode == 0)
            servicesAvailable = true;
        else {
            if (g_2.isUserRecoverableError(resultCode)) {
                // For recoverable errors, a dialog with request code 9000 is shown and this
                // activity stays open. Otherwise the activity finishes at once.
                Dialog errorDialog = api.f(this, resultCode, 9000, null);
                errorDialog.show();
            } else {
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
