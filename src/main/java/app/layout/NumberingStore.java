package app.layout;

/** The list numbering of a document's paragraphs, made on first use for the document. */
public class NumberingStore {
    public EditRange document;

    public NumberingStore(EditRange document) {
        this.document = document;
    }

    // Stand-in: the number node of a note (BookmarkField shows a referenced note's number with it); no file shows
    // where the notes' numbers are kept, so none (the field then reports its error result).
    public PageNumberField lookup(NoteNode note) {
        return null;
    }
}
