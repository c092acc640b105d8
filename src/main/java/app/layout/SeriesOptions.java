package app.layout;

import app.codec.ConnectionRef;
import app.codec.MarkerSpec;

/**
 * The options of a series a series factory builds (RangeSeriesFactory.createOptions): a flag,
 * the marker, the connection and the style, held as given.
 */
public final class SeriesOptions {
    public final boolean flag;
    public final MarkerSpec marker;
    public final ConnectionRef connection;
    public final Object style;

    public SeriesOptions(boolean flag, MarkerSpec marker, ConnectionRef connection, Object style) {
        this.flag = flag;
        this.marker = marker;
        this.connection = connection;
        this.style = style;
    }
}
