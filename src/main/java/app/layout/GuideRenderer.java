// Stand-in: draws a chart's series line between two packed points at a height (LineChartRenderer); it draws nothing here (neutral results: no output).
package app.layout;

public final class GuideRenderer {
    private GuideRenderer() {
    }

    /** The line format is what the chart model's getSeriesLines gives. */
    public static void drawLine(long from, long to, float y, Object lineFormat, LayoutState state) {
    }
}
