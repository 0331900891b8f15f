package ad.listeners;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import d.w.x;

import e.c.a.e.h0;

/**
 * Runnable that reports the start of video playback to a playback listener.
 */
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
        // A Throwable from the listener is logged and swallowed, so playback code running this is
        // not interrupted.
        try
        {
            this.listener.videoPlaybackBegan(x.i(ad));
        }
        catch (Throwable t)
        {
            h0.h("ListenerCallbackInvoker", "Unable to notify ad event listener about ad playback began", t);
        }
    }
}
