package app.layout;

/** The list numbering of a document's paragraphs, made on first use for the document. */
public class NumberingStore {
    public EditRange document;

    public NumberingStore(EditRange document) {
        this.document = document;
    }
}
