// Stand-in for the StartApp SDK's interstitial: no ad ever fills.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /** This stand-in never shows a splash screen, so there is nothing to turn off. */
    public static void disableSplash() {
    }

    /** No ad network answers, so a load never fills and nothing is kept. */
    public void loadAd() {
    }

    /** With nothing loaded, the listener hears adNotDisplayed on the main thread. */
    public void showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adNotDisplayed(StartAppAd.this);
            }
        });
    }
}
