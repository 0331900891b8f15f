/*
 * Shows an interstitial ad over the home activity as soon as it finishes loading. If loading
 * fails, the callback does nothing, so no ad appears and no new load is started.
 */
package app.listeners;

import com.belralor.officialdevx.activity.HomeActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class HomeInterstitialAdCallback extends InterstitialAdLoadCallback {
    public final HomeActivity activity;

    public HomeInterstitialAdCallback(HomeActivity home) {
        activity = home;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
