// Stand-in in part: readCellProps is written (the row's content); its attribute name table (ATTRIBUTE_NAMES) is not given: an empty table stands in.
package app.layout;

public final class ParagraphPropertyReader {
    private ParagraphPropertyReader() {
    }

    /**
     * Reads the content of the w:tr at the reader into its row: BodyReader appends the row, makes it the current node,
     * reads the tr's attributes and calls this with the row's properties before it closes the row (pushState(6)). Each
     * child goes to TableElementParser.parseElement with those properties (tblPrEx, trPr, tc: a cell read by its
     * rowHandler), in the child loop that parser's own default case reads a wrapper's children with.
     */
    public static void readCellProps(ReadContext context, RowProperties properties) {
        app.codec.XmlPullReader reader = context.getReader();
        String name = reader.getLocalName();
        while (reader.nextChildOf(name)) {
            TableElementParser.parseElement(context, properties);
        }
    }

    /** The attribute names a cell's properties are read by (their positions select the property). */
    // Stand-in: no file gives the names; every name is unknown.
    public static final app.codec.ContentTypeTable ATTRIBUTE_NAMES = new app.codec.ContentTypeTable();
}
