package app.layout;

/**
 * A span that stands for something other than plain text (a field, a comment mark, a list label
 * run); its node type is fixed when it is made (9217 for fields, 0 for the others).
 */
public abstract class PageNode extends Span2 {
    public int nodeType;

    protected PageNode(int nodeType) {
        this.nodeType = nodeType;
    }

    @Override
    public int getNodeType() {
        return this.nodeType;
    }
}
