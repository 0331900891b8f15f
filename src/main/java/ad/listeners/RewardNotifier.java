/*
 * Delivers a verified-reward result as a Runnable: run() gives the listener the converted ad and
 * the rewards map captured at construction, and logs any Throwable instead of rethrowing it.
 */
package ad.listeners;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import ad.sdk.AdSdkHelpers;

import com.applovin.impl.sdk.Logger;

import java.util.Map;

public final class RewardNotifier
        implements Runnable
{
    public final AppLovinAdRewardListener listener;
    public final AppLovinAd ad;
    /**
     * Raw Map, handed to the listener as the same reference with no copy made here, so later
     * changes to it are visible there.
     */
    public final Map rewards;

    public RewardNotifier(final AppLovinAdRewardListener listener, final AppLovinAd ad, final Map rewards)
    {
        this.listener = listener;
        this.ad = ad;
        this.rewards = rewards;
    }

    @Override
    public void run()
    {
        try
        {
            this.listener.userRewardVerified(AdSdkHelpers.listenerAd(ad), rewards);
        }
        catch (Throwable t)
        {
            Logger.userError("ListenerCallbackInvoker", "Unable to notify ad reward listener about successful reward validation request", t);
        }
    }
}
