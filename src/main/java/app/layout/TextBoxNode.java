package app.layout;

/**
 * The laid-out node of a check box content control run, as ParagraphWalker hands it to
 * LayoutVisitor.visitCheckbox.
 */
public final class TextBoxNode extends LaidOutTextNode {
    public TextBoxNode(Part source) {
        super(source, null);
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        visitor.visitCheckbox(this);
    }
}
