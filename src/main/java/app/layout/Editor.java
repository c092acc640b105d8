package app.layout;

/** The editing entry of a document, made on first use for the document. */
public class Editor {
    public EditRange document;

    public Editor(EditRange document) {
        this.document = document;
    }
}
