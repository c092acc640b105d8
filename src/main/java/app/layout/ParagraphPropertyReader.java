// Stand-in: reads a table row's cell properties into its row properties (BodyReader); it reads nothing here (neutral results: the properties left as they are). Its attribute name table (ATTRIBUTE_NAMES) is not given.
package app.layout;

public final class ParagraphPropertyReader {
    private ParagraphPropertyReader() {
    }

    public static void readCellProps(ReadContext context, RowProperties properties) {
    }
}
