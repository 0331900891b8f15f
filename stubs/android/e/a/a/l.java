// Stand-in for the AdColony SDK's filled interstitial (shortened name); as no ad ever fills, none exists.
package e.a.a;

public interface l {
    /** Shows the ad. */
    boolean b();
}
