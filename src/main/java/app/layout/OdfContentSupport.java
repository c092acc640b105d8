// Stand-in: the list state an ODF note body is imported with (OdfTextImporter); it makes none here (neutral results: null). OdfTextImporter's findMasterPage is not written (its result type, with a section field, is not named).
package app.layout;

public final class OdfContentSupport {
    private OdfContentSupport() {
    }

    public static ListState createListState(OdfDocumentReader reader) {
        return null;
    }
}
