package app.layout;

/** A 3-D pie chart group (c:pie3DChart), chart type 8; it plots on no axes. */
public final class Pie3DOperator extends AxisOptions {

    @Override
    public final int getChartType() {
        return 8;
    }
}
