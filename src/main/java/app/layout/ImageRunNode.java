// Stand-in: the laid-out node of an image run, as ParagraphWalker hands it to LayoutVisitor.visitImage; what image the run gives it is not shown, so node stays null (neutral: the walker does not visit it).
package app.layout;

public final class ImageRunNode extends LaidOutTextNode {
    /** The image the run shows; the walker visits the node only when it is set. */
    public Object node;

    public ImageRunNode(Part source) {
        super(source, null);
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        visitor.visitImage(this);
    }
}
