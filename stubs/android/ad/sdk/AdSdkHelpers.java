// Stand-in for the host's helper class holding AppLovin's ad pass-through and AdColony's configuration state.
package ad.sdk;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;

import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyController;

public final class AdSdkHelpers {

    /** Set by the caller when it configures AdColony. */
    public static boolean adColonyConfigureCalled;
    private static AdColonyController controller;

    private AdSdkHelpers() {
    }

    /** The ad handed to a listener: the ad itself. */
    public static AppLovinAd listenerAd(AppLovinAd ad) {
        return ad;
    }

    /** Whether AdColony has been configured. */
    public static boolean isAdColonyConfigured() {
        return controller != null;
    }

    /** The AdColony controller; null before configuration. */
    public static AdColonyController adColonyController() {
        return controller;
    }

    /** Configures AdColony with the options, storing under the context's files directory; the flag changes nothing here. */
    public static void configureAdColony(Context context, AdColonyAppOptions options, boolean flag) {
        controller = new AdColonyController(options, context.getFilesDir().getPath());
    }
}
