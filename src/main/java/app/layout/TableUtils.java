package app.layout;

// Stand-in: reads the children of a table element and the body of a note for the ODF importer (TableCellParser, OdfTextImporter); the readers are not shown, so nothing is read here (neutral results: false, so the caller skips the element).
public final class TableUtils {
    private TableUtils() {
    }

    public static boolean handleNoteBody(OdfDocumentReader reader, NoteNode note, ListState state, String elementName) {
        return false;
    }

    public static void readChildren(OdfDocumentReader reader, String elementName, ParentNode parent) {
    }
}
