/*
 * Wraps the fullscreen-opened callback as a Runnable whose listener, ad and view are fixed when it
 * is built.
 */
package ad.listeners;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

public final class FullscreenOpenNotifier
        implements Runnable
{
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView view;

    public FullscreenOpenNotifier(final AppLovinAdViewEventListener listener, final AppLovinAd ad, final AppLovinAdView view)
    {
        this.listener = listener;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run()
    {
        try
        {
            // Any Throwable from adOpenedFullscreen is logged and swallowed, so an exception in
            // listener code cannot stop the code that runs this task.
            this.listener.adOpenedFullscreen(AdSdkHelpers.listenerAd(ad), view);
        }
        catch (Throwable t)
        {
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad event listener about fullscreen opened event", t);
        }
    }
}
