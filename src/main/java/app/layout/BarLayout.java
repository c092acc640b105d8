// Stand-in: offset of a series' bar within its category for a bar chart (TrendlineRenderer: bar width, series count, series index, overlap, grouping); no layout here (neutral result: 0).
package app.layout;

public final class BarLayout {
    private BarLayout() {
    }

    public static float getOffset(float barWidth, int seriesCount, int seriesIndex, int overlap, int grouping) {
        return 0f;
    }
}
