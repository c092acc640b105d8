package app.layout;

/**
 * Static helpers of the chart part writers.
 */
public final class ChildNode {
    private ChildNode() {
    }

    /** The element name in the chart namespace: c:name, or cx:name for an extended (chartex) chart. */
    public static String qualifiedName(String localName, boolean chartEx) {
        return (chartEx ? "cx:" : "c:") + localName;
    }
}
