/*
 * Connects AppLovin's load callbacks to MagicSpinActivity. When an ad loads, the activity's
 * rewardedAd is played. When loading fails, the activity's interstitial is shown instead.
 */
package app.games.requests;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.belralor.officialdevx.activity.games.MagicSpinActivity;

import java.util.Map;

public class MagicSpinAdListener implements AppLovinAdLoadListener {

    public final MagicSpinActivity activity;

    public MagicSpinAdListener(MagicSpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // This shows the activity's rewardedAd field, not the appLovinAd argument, so that field
        // must already be set when this callback runs.
        activity.rewardedAd.show(activity, new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {

            }

            @Override
            public void userOverQuota(AppLovinAd ad, Map<String, String> response) {

            }

            @Override
            public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {

            }

            @Override
            public void validationRequestFailed(AppLovinAd ad, int responseCode) {

            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd ad) {
                // Of the reward callbacks, only a declined view does anything here: it closes the
                // activity.
                activity.finish();
            }
        });

    }


    @Override
    public void failedToReceiveAd(int errorCode) {
        activity.showInterstitialAd();
    }
}
