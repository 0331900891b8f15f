// Stand-in for the AdColony SDK's filled interstitial; as no ad ever fills, none exists.
package com.adcolony.sdk;

public interface AdColonyInterstitial {
    /** Shows the ad. */
    boolean show();
}
