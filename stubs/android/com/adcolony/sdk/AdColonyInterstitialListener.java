// Stand-in for the AdColony SDK's interstitial listener.
package com.adcolony.sdk;

public interface AdColonyInterstitialListener {
    void a(AdColonyInterstitial ad);

    void b(AdColonyInterstitial ad);

    /** The request filled. */
    void onRequestFilled(AdColonyInterstitial ad);

    /** The request for the zone was not filled. */
    void onRequestNotFilled(AdColonyZone zone);
}
