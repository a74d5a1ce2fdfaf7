// Stands in for the ads library's interstitial ad. No ad service is reached: loading succeeds at
// once, and showing a loaded ad closes it at once, telling the listener each time.
package com.google.android.gms.ads;

import android.content.Context;

import g.e.b.b.a.b;

public class InterstitialAd {

    public final Context context;
    private b listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(b listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.f();
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.a();
    }
}
