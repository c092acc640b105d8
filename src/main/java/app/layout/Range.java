package app.layout;

/**
 * The laid-out text of one body section of a document (DocumentLayout.getTextRange): the document and
 * the section of its layout. A plain holder.
 */
public final class Range {
    public EditRange document;
    public Section section;

    public Range(EditRange document, Section section) {
        this.document = document;
        this.section = section;
    }
}
