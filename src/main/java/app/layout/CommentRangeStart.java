package app.layout;

/**
 * The start of the text a comment refers to (node type 31), an inline mark. The visitor is told of it through
 * visitLayout2; TreeBuilderVisitor queues it, as it does bookmark marks, until it can be written.
 */
public class CommentRangeStart extends DocumentNode {
    /** The id of the comment (Annotation.id, w:id) whose range this mark opens. */
    public int id;

    public CommentRangeStart(BaseDocument document) {
        super(document);
    }

    @Override
    public int getNodeType() {
        return 31;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitLayout2(this));
    }
}
