package app.layout;

import app.codec.JsonFormattable;

/**
 * A tracked change of a paragraph's formatting: the change mark (author and date) and the
 * paragraph's formatting before the change (FormattingDescriber describes its attributes;
 * AnnotationParser tags a comment's node with one under attribute 10010).
 */
public class ParagraphCopy extends BaseRun implements Cloneable {
    /** The node the change was read for. */
    public Object node;
    /** The paragraph formatting before the change. */
    public AttributeMap attributes = new AttributeMap();

    public ParagraphCopy(Object node, String author, JsonFormattable date) {
        super(author, date);
        this.node = node;
    }

    @Override
    @Deprecated
    public boolean isHidden() {
        return false;
    }

    @Override
    public Copyable duplicate() {
        try {
            return (ParagraphCopy) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
