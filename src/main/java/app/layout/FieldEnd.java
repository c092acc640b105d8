package app.layout;

/** The end of a field (node type 24, character U+0015); hasSeparator tells whether the field has a result part. */
public class FieldEnd extends FieldRun {
    public boolean hasSeparator;

    public FieldEnd(BaseDocument document, TextFormat format, int fieldType, boolean hasSeparator) {
        super(document, '\u0015', format, fieldType);
        this.hasSeparator = hasSeparator;
    }

    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitFieldEnd(this));
    }

    @Override
    public int getNodeType() {
        return 24;
    }
}
