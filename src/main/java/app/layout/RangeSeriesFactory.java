/*
 * A series factory built with the context and kind 1. It supplies a ReflectedRowBuilder for rows
 * and a DefaultColumnBuilder for columns. Its options use false as the first flag with the given
 * marker and connection, plus the shared Defaults.rangeStyle.
 */
package app.layout;

import app.codec.ConnectionRef;
import app.codec.MarkerSpec;

public final class RangeSeriesFactory extends BaseSeriesFactory {
    public RangeSeriesFactory(SeriesContext context) {
        super(context, 1);
    }

    @Override
    public final SurfaceBuilder createRowBuilder() {
        return new ReflectedRowBuilder();
    }

    @Override
    public final ColumnBuilder createColumnBuilder() {
        return new DefaultColumnBuilder();
    }

    @Override
    public final SeriesOptions createOptions(MarkerSpec marker, ConnectionRef connection) {
        return new SeriesOptions(false, marker, connection, Defaults.rangeStyle);
    }
}
