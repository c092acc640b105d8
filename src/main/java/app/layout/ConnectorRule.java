package app.layout;

/**
 * A connector shape's rule (property 4156 of the shape): the ids of the shapes its start and its end
 * are attached to. ShapeConverter rewrites both to the shapes' new ids.
 */
public final class ConnectorRule {
    public int startId;
    public int endId;
}
