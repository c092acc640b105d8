package app.codec;

/**
 * An annotation object of a page (a link, a form field's widget) in the PDF being written.
 */
public abstract class BaseAnnotation extends PdfObject {
    protected BaseAnnotation(DocumentContext context) {
        super(context);
    }
}
