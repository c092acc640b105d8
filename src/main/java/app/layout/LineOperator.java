package app.layout;

/** A line chart group (c:lineChart), chart type 2. */
public final class LineOperator extends ChartModel {

    @Override
    public final int getChartType() {
        return 2;
    }

    @Override
    public final boolean isFilled() {
        return false;
    }
}
