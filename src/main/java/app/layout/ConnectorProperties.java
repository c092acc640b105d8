package app.layout;

/**
 * Non-visual properties of a connector (DrawingML cNvCxnSpPr): its locks and extension list, and
 * the shapes it starts and ends at (stCxn, endCxn: shape id and connection site index), null when
 * not connected.
 */
public final class ConnectorProperties extends LineBase {
    public ConnectorSiteRef startRef;
    public ConnectorSiteRef endRef;

    @Override
    public final int getShapeKind() {
        return 0;
    }
}
