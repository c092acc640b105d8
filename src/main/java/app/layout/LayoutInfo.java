package app.layout;

/**
 * The chart layout a LinePainter draws for: its metrics (a stroke width of numerator over denominator for
 * styles that are not solid, and the gap) and its owner, whose document may override the output.
 */
public class LayoutInfo {
    public Metrics metrics;
    public LineLayoutOwner owner = LineLayoutOwner.NONE;

    /** A ratio as numerator over denominator. */
    public static class Metrics {
        public float numerator;
        public float denominator;
    }
}
