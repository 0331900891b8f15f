// Stand-in for the StartApp SDK's set-up calls: no ad network is ever contacted.
package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Nothing is requested from a network, so the app id, the test flag and the consent record
 * have nothing to change here.
 */
public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean granted) {
    }
}
