// Stands in for Cast's SessionProvider (a provider of sessions other than Cast ones); none exist here.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
