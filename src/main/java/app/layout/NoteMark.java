// Stand-in: imports a table met in an ODF note body into the note (OdfTextImporter, element 23); it imports nothing here (neutral results: nothing read).
package app.layout;

public final class NoteMark {
    private NoteMark() {
    }

    public static void importTable(OdfDocumentReader reader, NoteNode note) {
    }
}
