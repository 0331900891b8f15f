/*
 * Reports the end of ad video playback: the constructor fixes how much was played and whether the
 * video was fully watched, and run() hands those values with the converted ad to
 * videoPlaybackEnded.
 */
package ad.listeners;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

public final class VideoEndNotifier
        implements Runnable
{
    public final AppLovinAdVideoPlaybackListener listener;
    public final AppLovinAd ad;
    /**
     * Stored as given with no range check; the listener receives exactly the value the caller
     * supplied.
     */
    public final double percentPlayed;
    public final boolean fullyWatched;

    public VideoEndNotifier(final AppLovinAdVideoPlaybackListener listener, final AppLovinAd ad,
                                                       final double percentPlayed, final boolean fullyWatched)
    {
        this.listener = listener;
        this.ad = ad;
        this.percentPlayed = percentPlayed;
        this.fullyWatched = fullyWatched;
    }

    @Override
    public void run()
    {
        try
        {
            this.listener.videoPlaybackEnded(AdSdkHelpers.listenerAd(ad), percentPlayed, fullyWatched);
        }
        catch (Throwable t)
        {
            // Errors from the listener are logged here and never propagated to the caller of
            // run().
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad event listener about ad playback ended", t);
        }
    }
}
