package app.layout;

/** A pie chart group (c:pieChart), chart type 7; it plots on no axes. */
public final class PieOperator extends AxisOptions {

    @Override
    public final int getChartType() {
        return 7;
    }
}
