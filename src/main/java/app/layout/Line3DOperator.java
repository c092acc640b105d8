package app.layout;

/** A 3-D line chart group (c:line3DChart), chart type 3. */
public final class Line3DOperator extends ChartModel {

    @Override
    public final int getChartType() {
        return 3;
    }

    @Override
    public final boolean isFilled() {
        return true;
    }
}
