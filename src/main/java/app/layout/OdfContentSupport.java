// Stand-in: the list state an ODF note body is imported with (OdfTextImporter); it makes none here (neutral results: null). findMasterPage finds no master page by name (OdfMasterPage.NONE, an empty section: no headers or footers are copied).
package app.layout;

public final class OdfContentSupport {
    private OdfContentSupport() {
    }

    public static ListState createListState(OdfDocumentReader reader) {
        return null;
    }

    public static OdfMasterPage findMasterPage(Object masterPages, String name) {
        return OdfMasterPage.NONE;
    }
}
