// Stand-in for the AppLovin SDK's rewarded interstitial: no ad ever fills.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {

    /** The SDK's error code for "no fill". */
    private static final int NO_FILL = 204;

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    /** A load never fills: the listener hears failedToReceiveAd(NO_FILL) on the main thread. */
    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failedToReceiveAd(NO_FILL);
            }
        });
    }

    /** Nothing was ever loaded, so nothing shows and no listener is called. */
    public void show(Context context, AppLovinAdRewardListener listener) {
    }
}
