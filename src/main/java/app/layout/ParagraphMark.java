// Stand-in: imports a list met in an ODF note or annotation body into that container (OdfTextImporter, element 22); it imports nothing here (neutral results: nothing read).
package app.layout;

public final class ParagraphMark {
    private ParagraphMark() {
    }

    public static void importList(OdfDocumentReader reader, TextContainer container, Object state) {
    }
}
