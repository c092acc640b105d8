// Stand-in: the text metrics of chart data labels (DataLabel: the height of the label text, the point a label key is drawn at); it measures nothing here (neutral results: 0 and null).
package app.layout;

public final class LabelMetrics {
    private LabelMetrics() {
    }

    public static float measureHeight(ChartTextProperties labelOptions, LayoutState state) {
        return 0f;
    }

    public static LabelPoint createLabelPoint(AxisOptions scale, int labelIndex, ChartDataPoint format, float textHeight,
            double fontSize, LayoutState state) {
        return null;
    }
}
