package app.layout;

/**
 * The object EditRange.getHeaders makes once per document, on first use, for the document it
 * belongs to (ShapeConverter asks for it before it saves an anchored shape). No file reads anything
 * from it but its document.
 */
public class Container2 {
    public final EditRange document;

    public Container2(EditRange document) {
        this.document = document;
    }
}
