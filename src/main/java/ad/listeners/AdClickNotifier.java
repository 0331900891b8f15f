/*
 * Delivers one ad-click callback as a Runnable: run() hands the listener the ad after passing it
 * through AdSdkHelpers.listenerAd, and any Throwable the listener raises is logged rather than
 * thrown to whoever runs the task.
 */
package ad.listeners;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

public final class AdClickNotifier
        implements Runnable
{
    public final AppLovinAdClickListener listener;
    public final AppLovinAd ad;

    public AdClickNotifier(final AppLovinAdClickListener listener, final AppLovinAd ad)
    {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run()
    {
        try
        {
            this.listener.adClicked(AdSdkHelpers.listenerAd(ad));
        }
        catch (Throwable t)
        {
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad event listener about ad being clicked", t);
        }
    }
}
