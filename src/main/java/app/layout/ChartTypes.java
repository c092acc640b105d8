// Stand-in: tells whether a plot area's chart is of a valid type for the step in BaseCodec; no type table here (neutral result: false).
package app.layout;

public final class ChartTypes {
    private ChartTypes() {
    }

    public static boolean isValid(AxisOptions chart) {
        return false;
    }
}
