package app.layout;

/**
 * A structured document tag as its XML data binding (DocumentProperties) sees it: its control
 * type, whether it is a bound or a list control, and the document it belongs to.
 */
public interface EditPosition {
    int getType();

    boolean isBoundControl();

    boolean isListControl();

    DocumentNode getDocument();
}
