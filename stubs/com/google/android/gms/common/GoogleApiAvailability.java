// Stands in for GoogleApiAvailability: asks the package manager whether Google Play services
// is installed, and builds the error dialog when it is not.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    public static final String PACKAGE = "com.google.android.gms";
    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /** 0 when the services package is installed, else SERVICE_MISSING. */
    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** A dialog telling the user the services are missing; its button opens the store page. */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode,
                    DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("This app won't run without Google Play services, which are missing from your device.")
                .setPositiveButton("Get Google Play services", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), requestCode))
                .setOnCancelListener(cancelListener)
                .create();
    }
}
