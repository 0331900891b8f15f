// Stand-in for the bell-curve helpers that com.startapp.a.c_2 calls.
package stats;

public final class Curves {

    private Curves() {
    }

    /** The Gaussian bell curve exp(-((x - centre) / width)^2 / 2): 1 at the centre. */
    public static double normalizer(double x, double centre, double width) {
        double z = (x - centre) / width;
        return Math.exp(-0.5d * z * z);
    }

    /** The bell curve's value at x divided by the given normalizer. */
    public static double normalized(double x, double centre, double width, double normalizer) {
        return normalizer(x, centre, width) / normalizer;
    }
}
