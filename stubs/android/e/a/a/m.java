// Stand-in for the AdColony SDK's interstitial listener (shortened name).
package e.a.a;

public interface m {
    void a(l ad);

    void b(l ad);

    /** The request filled. */
    void c(l ad);

    /** The request for the zone was not filled. */
    void d(n zone);
}
