// Stands in for GooglePlayServicesUtil: which availability errors the user can resolve.
package com.google.android.gms.common;

public class GooglePlayServicesUtil {

    /** Missing (1), out of date (2), disabled (3) or invalid (9) services can be fixed by the user. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
