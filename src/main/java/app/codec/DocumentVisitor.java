package app.codec;

/**
 * Base of the writers that walk a page's drawn content (groups, text, shapes, images and anchors)
 * and write it out as markup through markup.
 */
public abstract class DocumentVisitor {
    public final ExportContext exportContext;
    public MarkupWriter markup;

    public DocumentVisitor(ExportContext exportContext) {
        this.exportContext = exportContext;
    }

    public abstract void startGroup(DocumentSource group);

    public abstract void endGroup(DocumentSource group);

    public abstract void visitPage(PackedPoint page);

    public abstract void visitShape(Flag shape);

    public abstract void visitImage(TextBlock image);

    public abstract void visitAnchor(ChildNode anchor);

    public abstract void flush();

    public abstract void finish();

    public abstract void visitText(Layer text);
}
