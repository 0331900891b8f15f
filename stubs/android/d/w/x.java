// Stand-in for a shortened helper class holding AppLovin's ad pass-through and AdColony's configuration state.
package d.w;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;

import e.a.a.h;
import e.a.a.v0;

public final class x {

    /** Set by the caller when it configures AdColony. */
    public static boolean h_3;
    private static v0 controller;

    private x() {
    }

    /** The ad handed to a listener: the ad itself. */
    public static AppLovinAd i(AppLovinAd ad) {
        return ad;
    }

    /** Whether AdColony has been configured. */
    public static boolean D0() {
        return controller != null;
    }

    /** The AdColony controller; null before configuration. */
    public static v0 o0() {
        return controller;
    }

    /** Configures AdColony with the options, storing under the context's files directory; the flag changes nothing here. */
    public static void A(Context context, h options, boolean flag) {
        controller = new v0(options, context.getFilesDir().getPath());
    }
}
