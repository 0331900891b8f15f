/*
 * Reports the start of ad video playback: run() calls videoPlaybackBegan with the ad passed
 * through AdSdkHelpers.listenerAd, and a Throwable from the listener is logged instead of thrown.
 */
package ad.listeners;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

public final class VideoStartNotifier
        implements Runnable
{
    public final AppLovinAdVideoPlaybackListener listener;
    public final AppLovinAd ad;

    public VideoStartNotifier(final AppLovinAdVideoPlaybackListener listener, final AppLovinAd ad)
    {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        try
        {
            this.listener.videoPlaybackBegan(AdSdkHelpers.listenerAd(ad));
        }
        catch (Throwable t)
        {
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad event listener about ad playback began", t);
        }
    }
}
