package app.layout;

/** The list state an ODF note body is imported with (OdfTextImporter, OdfContentSupport.createListState). No file uses a member of it yet; its members come when the files that use them land. */
public class ListState {
}
