// Stand-in: reads a table row's cell properties into its row properties (BodyReader); it reads nothing here (neutral results: the properties left as they are). Its attribute name table (ATTRIBUTE_NAMES) is not given: an empty table stands in.
package app.layout;

public final class ParagraphPropertyReader {
    private ParagraphPropertyReader() {
    }

    public static void readCellProps(ReadContext context, RowProperties properties) {
    }

    /** The attribute names a cell's properties are read by (their positions select the property). */
    // Stand-in: no file gives the names; every name is unknown.
    public static final app.codec.ContentTypeTable ATTRIBUTE_NAMES = new app.codec.ContentTypeTable();
}
