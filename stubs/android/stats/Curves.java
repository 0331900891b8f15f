// Stand-in for the bell-curve helpers that com.startapp.a.SampleScore calls.
package stats;

public final class Curves {

    private Curves() {
    }

    /** The normal curve of the given width, taken at the given distance from its centre: its peak at distance 0. */
    public static double normalizer(double distance, double centre, double width) {
        double z = distance / width;
        return Math.exp(-0.5d * z * z) / (width * Math.sqrt(2.0d * Math.PI));
    }

    /** The curve's value at x over the given normalizer: 1 at the centre when that is the peak. */
    public static double normalized(double x, double centre, double width, double normalizer) {
        return normalizer(x - centre, centre, width) / normalizer;
    }
}
