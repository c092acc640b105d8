package app.layout;

// Stand-in: reads one chart series element (BaseCodec); the series reader is a subsystem, so nothing is read here (neutral results: an empty series of the chart).
public final class SeriesReader {
    private SeriesReader() {
    }

    public static Series readSeries(DocumentContext context, AxisOptions chart, app.codec.NodeLookup lookup) {
        return new Series(chart);
    }
}
