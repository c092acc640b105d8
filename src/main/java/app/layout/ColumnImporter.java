// Stand-in: importer of a section's columns element (StyleImporter, section-properties case 7) into the column list; reads nothing here (neutral result: the list left as it is).
package app.layout;

public final class ColumnImporter {
    private ColumnImporter() {
    }

    public static void importColumns(OdfDocumentReader reader, ColumnList columns) {
    }
}
