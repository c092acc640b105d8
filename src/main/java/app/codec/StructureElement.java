package app.codec;

/**
 * An element of a tagged PDF's structure tree (a PdfObject: the parent tree refers to it through
 * an ElementReference). PdfDocumentWriter reads it from an ElementEntry of the structure model.
 */
public abstract class StructureElement extends PdfObject {
    public StructureElement(DocumentContext context) {
        super(context);
    }
}
