package app.layout;

/**
 * The object EditRange.getHeaders makes once per document, on first use, for the document it
 * belongs to (ShapeConverter asks for it before it saves an anchored shape). No file reads anything
 * from it but its document.
 */
public class DocumentHeaders {
    public final EditRange document;

    public DocumentHeaders(EditRange document) {
        this.document = document;
    }
}
