// Stand-in for the AdColony SDK's entry point: no ad ever fills.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AdColony {

    private AdColony() {
    }

    /** Requests an interstitial for the zone; it never fills, so the listener hears onRequestNotFilled(zone) on the main thread. */
    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }
}
