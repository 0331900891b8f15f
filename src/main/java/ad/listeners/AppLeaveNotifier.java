/*
 * Carries one application-leave event for an ad view: the constructor captures listener, ad and
 * view, and run() later passes the converted ad plus that same view to adLeftApplication.
 */
package ad.listeners;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

public final class AppLeaveNotifier
        implements Runnable
{
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView view;

    public AppLeaveNotifier(final AppLovinAdViewEventListener listener, final AppLovinAd ad, final AppLovinAdView view)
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
            // Throwable, not just Exception, is caught, so even an Error from listener code is
            // logged here and does not escape the thread running this task.
            this.listener.adLeftApplication(AdSdkHelpers.listenerAd(ad), view);
        }
        catch (Throwable t)
        {
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad event listener about application leave event", t);
        }
    }
}
