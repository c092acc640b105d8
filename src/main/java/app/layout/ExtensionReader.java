// Stand-in: reader of a drawing's extension list (DrawingReader: each "ext" child into a property bag, or one extension node); reads nothing here (neutral results: the bag left as it is, null node). Its tagTable is an empty stand-in: no file gives its entries.
package app.layout;

public final class ExtensionReader {
    private ExtensionReader() {
    }

    public static void readProperty(DocumentContext context, PropertyBag props) {
    }

    public static ExtensionNode readNode(DocumentContext context) {
        return null;
    }

    // Stand-in: the extension tag table (DrawingReader reads it); no file gives its entries, so it is empty.
    public static app.codec.ContentTypeTable tagTable = new app.codec.ContentTypeTable();
}
