package app.layout;

/** A 3-D surface chart group (c:surface3DChart), chart type 14: a surface group (StyleAccessor) drawn in depth. */
public final class Surface3DOperator extends StyleAccessor {

    @Override
    public final int getChartType() {
        return 14;
    }
}
