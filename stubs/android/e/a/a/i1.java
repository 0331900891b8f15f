// Stand-in for the AdColony SDK's metadata check (shortened name).
package e.a.a;

public final class i1 {

    private i1() {
    }

    /** True when the string can be used as metadata: not null and not empty. */
    public static boolean u(String value) {
        return value != null && !value.isEmpty();
    }
}
