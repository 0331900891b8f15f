// Stand-in for the AdColony SDK's zone (shortened name).
package e.a.a;

public class n {
    public final String a;

    public n(String zoneId) {
        a = zoneId;
    }
}
