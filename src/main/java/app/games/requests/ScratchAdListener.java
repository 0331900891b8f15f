/*
 * Keeps a StartApp ad ready for ScratchActivity: after an ad is closed or fails to appear,
 * startAppAd loads a replacement.
 */
package app.games.requests;

import com.belralor.officialdevx.activity.games.ScratchActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class ScratchAdListener implements AdDisplayListener {

    public final ScratchActivity activity;

    public ScratchAdListener(ScratchActivity activity) {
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
        // Reloading on a failed display as well keeps a later show from finding no ad loaded.
        activity.startAppAd.loadAd();
    }
}
