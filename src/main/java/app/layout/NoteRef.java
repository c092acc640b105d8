// Stand-in: imports a section met in an ODF note body (OdfTextImporter, element 24, with the note's list state and the "note-body" element name); it imports nothing here (neutral results: nothing read).
package app.layout;

public final class NoteRef {
    private NoteRef() {
    }

    public static void importSection(OdfDocumentReader reader, ListState state, ElementContext paragraph, String elementName) {
    }
}
