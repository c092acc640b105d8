/*
 * Style accessor whose chart type is always the constant 14.
 */
package app.layout;

public final class Kind14Record extends StyleAccessor {
    @Override
    public final int getChartType() {
        return 14;
    }
}
