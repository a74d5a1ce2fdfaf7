// Stands in for Google Play services' availability base class (GoogleApiAvailabilityLight):
// the services version the app was built against.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
}
