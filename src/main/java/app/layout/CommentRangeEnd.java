package app.layout;

/**
 * The end of the text a comment refers to (node type 32), an inline mark. The visitor is told of it through
 * visitLayout; TreeBuilderVisitor queues it, as it does bookmark marks, until it can be written.
 */
public class CommentRangeEnd extends DocumentNode {
    /** The id of the comment (Annotation.id, w:id) whose range this mark closes. */
    public int id;

    public CommentRangeEnd(BaseDocument document) {
        super(document);
    }

    @Override
    public int getNodeType() {
        return 32;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitLayout(this));
    }
}
