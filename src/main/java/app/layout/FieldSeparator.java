package app.layout;

/** The separator between a field's code and its result (node type 23, character U+0014). */
public class FieldSeparator extends FieldRun {
    public FieldSeparator(BaseDocument document, TextFormat format, int fieldType) {
        super(document, '\u0014', format, fieldType);
    }

    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitFieldSeparator(this));
    }

    @Override
    public int getNodeType() {
        return 23;
    }
}
