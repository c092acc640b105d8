package app.layout;

/** One series of a chart's layout (ChartLayout.getSeries) and its reference. */
public final class ChartSeriesEntry {
    public ChartSeriesRef ref = new ChartSeriesRef();

    public ChartSeriesRef getRef() {
        return this.ref;
    }
}
