package app.layout;

/**
 * One relation of a VML diagram's relation table (o:rel): the ids of the source shape, the
 * destination shape and the connector (idsrc, iddest, idcntr).
 */
public final class RelationEntry {
    public int sourceId;
    public int destinationId;
    public int connectorId;
}
