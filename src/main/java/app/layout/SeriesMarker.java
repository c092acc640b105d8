package app.layout;

/** The OLE sink ShapeConverter is handed and keeps (oleSink). No file uses a member of it yet. */
public interface SeriesMarker {
}
