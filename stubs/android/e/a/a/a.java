// Stand-in for the AdColony SDK's entry point (shortened name): no ad ever fills.
package e.a.a;

import android.os.Handler;
import android.os.Looper;

public final class a {

    private a() {
    }

    /** Requests an interstitial for the zone; it never fills, so the listener hears d(zone) on the main thread. */
    public static void e(final String zoneId, final m listener, d_2 options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.d(new n());
            }
        });
    }
}
