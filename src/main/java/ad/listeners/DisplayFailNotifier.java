/*
 * Carries a display-failure event for an ad view to its listener: run() calls adFailedToDisplay
 * with the converted ad, the view and the error code captured at construction. A Throwable from
 * the listener is logged under the ListenerCallbackInvoker tag and swallowed, so the thread
 * running this task continues.
 */
package ad.listeners;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

public final class DisplayFailNotifier
        implements Runnable
{
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView view;
    /**
     * Passed through unchanged; this class neither inspects nor maps the code.
     */
    public final AppLovinAdViewDisplayErrorCode errorCode;

    public DisplayFailNotifier(final AppLovinAdViewEventListener listener, final AppLovinAd ad, final AppLovinAdView view, final AppLovinAdViewDisplayErrorCode errorCode)
    {
        this.listener = listener;
        this.ad = ad;
        this.view = view;
        this.errorCode = errorCode;
    }

    @Override
    public void run()
    {
        try
        {
            this.listener.adFailedToDisplay(AdSdkHelpers.listenerAd(ad), view, errorCode);
        }
        catch (Throwable t)
        {
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad event listener about display failed event", t);
        }
    }
}
