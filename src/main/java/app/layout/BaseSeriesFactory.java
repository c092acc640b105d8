package app.layout;

import app.codec.ConnectionRef;
import app.codec.MarkerSpec;

/**
 * The base of a series factory (RangeSeriesFactory): made with the series context and a kind,
 * it makes the row builder, the column builder and the options of the series it builds.
 */
public abstract class BaseSeriesFactory implements LayoutFactory {
    public final SeriesContext context;
    public final int kind;

    public BaseSeriesFactory(SeriesContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public abstract SurfaceBuilder createRowBuilder();

    public abstract ColumnBuilder createColumnBuilder();

    public abstract SeriesOptions createOptions(MarkerSpec marker, ConnectionRef connection);
}
