package app.layout;

/**
 * Read-only view of a chart item; no setters are declared.
 */
public interface ChartItem {
    int getIndex();

    String getKey();

    String getLabel();

    String getDisplayName();

    boolean isEnabled();

    String getText();

    /** The name of the field result the source name is read from (DocumentImporter). */
    String getId();

    /** The XPath of an XML source, empty when the source is not XML. */
    String getXPath();

    /** The namespace mappings for the XPath. */
    String getNamespaces();

    /** The bookmark whose range is imported, empty for the whole source. */
    String getBookmarkName();

    /** Whether the imported fields are locked. */
    boolean isLocked();
}
