// Stand-in: reader of a drawing's extension list (DrawingReader: each "ext" child into a property bag, or one extension node); reads nothing here (neutral results: the bag left as it is, null node). Its tagTable is not written: no file gives its entries.
package app.layout;

public final class ExtensionReader {
    private ExtensionReader() {
    }

    public static void readProperty(DocumentContext context, PropertyBag props) {
    }

    public static ExtensionNode readNode(DocumentContext context) {
        return null;
    }
}
