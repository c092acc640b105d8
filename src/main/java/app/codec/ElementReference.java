package app.codec;

/** The parent-tree value of an object with its own /StructParent key (structParent): its structure element. */
public class ElementReference {
    public final PdfObject element;
    public final int structParent;

    public ElementReference(PdfObject element, int structParent) {
        this.element = element;
        this.structParent = structParent;
    }
}
