package app.layout;

/**
 * Receives the laid-out nodes of a paragraph in order. Every call does nothing here; a visitor
 * overrides the calls for the nodes it handles.
 */
public abstract class LayoutVisitor {

    /** Whether runs are wanted in logical (stored) order rather than visual order. */
    public boolean isLogicalOrder() {
        return false;
    }

    public void visitParagraphStart(ParagraphWalker walker) {
    }

    public void visitParagraphEnd(ParagraphWalker walker) {
    }

    public void visitTextNode(TextLayoutNode node) {
    }

    public void visitShape(ShapeRunNode node) {
    }

    public void visitKinsoku(KinsokuNode node) {
    }

    public void visitFlowRoot(FlowRootNode node) {
    }

    public void visitNode(VisitorNode node) {
    }

    public void visitBookmark(BookmarkNode node) {
    }

    public void visitImage(ImageRunNode node) {
    }

    public void visitCheckbox(TextBoxNode node) {
    }

    /** A tab (node type 12803). */
    public void visitBreak(BulletNode node) {
    }

    /** A special character run (node types 9244 and 9245). */
    public void visitSpecial(NodeVisitor3 node) {
    }

    /** Opens a node whose children follow, up to the matching leave. */
    public void enter(LaidOutTextNode node) {
    }

    public void leave(LaidOutTextNode node) {
    }
}
