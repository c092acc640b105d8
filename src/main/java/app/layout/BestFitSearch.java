// Stand-in: the best-fit placement search of a pie data label; it searches nothing here (neutral results: the bounds and points are 0).
package app.layout;

/**
 * The search DataLabel runs for a label placed at "best fit": made for the label, it gives the
 * sector's centre and outer reference values, the radius, the two bounds the label's corners are
 * projected onto, and the projections. The search itself is not written.
 */
public final class BestFitSearch {
    public final DataLabel label;
    public double centerX;
    public double radiusX;
    public double radius;
    public double minBound;
    public double maxBound;

    public BestFitSearch(DataLabel label) {
        this.label = label;
    }

    public static long projectPoint(double reference, double radius) {
        return 0L;
    }

    public static double projectDistance(double bound, double angle) {
        return 0.0D;
    }
}
