package app.layout;

/** A doughnut chart group (c:doughnutChart), chart type 9; it plots on no axes. */
public final class DoughnutOperator extends AxisOptions {

    @Override
    public final int getChartType() {
        return 9;
    }
}
