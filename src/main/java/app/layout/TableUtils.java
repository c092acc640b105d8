package app.layout;

// Stand-in: reads the children of a table element and the body of a note for the ODF importer (TableCellParser, OdfTextImporter); the readers are not shown, so a note body is not read (false, so the caller skips the element), and of an element's children readChildren reads the paragraphs alone.
public final class TableUtils {
    private TableUtils() {
    }

    public static boolean handleNoteBody(OdfDocumentReader reader, NoteNode note, ListState state, String elementName) {
        return false;
    }

    // Reads the named element's children into parent: a text:p or text:h through OdfTextImporter.startParagraph, as
    // the note-body loop (OdfTextImporter, elements 20-21) hands them on; the other blocks are skipped (not read here).
    public static void readChildren(OdfDocumentReader reader, String elementName, ParentNode parent) {
        app.codec.XmlPullReader xml = reader.xmlReader;
        while (xml.nextChild(elementName, 0)) {
            String name = xml.getLocalName();
            int index = OdfTextImporter.textElementNames.indexOf(name);
            if (index == 20 || index == 21) {
                OdfTextImporter.startParagraph(reader, name, parent);
            }
        }
    }
}
