/*
 * Keeps a StartApp ad ready for MatchQuizActivity: whether an ad is closed or fails to appear,
 * startAppAd loads the next one.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.MatchQuizActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class MatchQuizAdListener implements AdDisplayListener {

    public final MatchQuizActivity activity;

    public MatchQuizAdListener(MatchQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.startAppAd.loadAd();
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // Reloading after a failed display too means one failure does not leave the activity
        // without a fresh ad.
        activity.startAppAd.loadAd();
    }
}
