package app.layout;

/**
 * The non-visual properties of a connector (holder type 0, nvCxnSpPr).
 */
public final class ConnectorNonVisualProperties extends NonVisualProperties {

    @Override
    public final int getHolderType() {
        return 0;
    }
}
