package app.layout;

/** The OLE sink ShapeConverter is handed and keeps (oleSink): it is given each OLE storage under its name. */
public interface SeriesMarker {
    // Stand-in: what a sink does with a registered storage no file shows (ChartCollector, the one sink written, only collects charts).
    default void register(String name, app.codec.OleStorage2 storage) {
    }
}
