package app.layout;

/** A 3-D bar chart group (c:bar3DChart), chart type 11: a bar group (ScaleConfig) drawn in depth. */
public final class BarOperator extends ScaleConfig {

    @Override
    public final int getChartType() {
        return 11;
    }
}
