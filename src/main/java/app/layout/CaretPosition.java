package app.layout;

/**
 * A caret boundary found from a text node (LabelUtil.resolveBoundary): the target node, whether the
 * caret lies after it, the container the search started from and the reference node.
 */
public class CaretPosition {
    public DocNode target;
    public boolean after;
    public CaretContainer start;
    public DocNode reference;

    public CaretPosition(DocNode target, boolean after, CaretContainer start, DocNode reference) {
        this.target = target;
        this.after = after;
        this.start = start;
        this.reference = reference;
    }
}
