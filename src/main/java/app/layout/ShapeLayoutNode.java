package app.layout;

public class ShapeLayoutNode
extends LayoutBox3 {
    public BaseLayoutNode layoutCache;

    @Override
    public final int getCachedSize() {
        if (!(this.cachedSize > 0)) {
            this.cachedSize = this.computeCachedSize();
        }
        return this.cachedSize;
    }

    public final boolean hasMatchingParent() {
        this.getParent();
        return this.getFrameLayout().owner != null && this.getFrameLayout().firstNode.getStory().getIndex() == ((ParentPart) (Object) this.getFrameLayout().owner).headNode.getStory().getIndex();
    }

    public final BaseLayoutNode getFrameLayout() {
        if (this.layoutCache == null) {
            switch (this.getNode().getNodeType()) {
                case 17: 
                case 16: 
                case 15: {
                    this.layoutCache = ((LayoutNode4)this.getParent()).endDecoration;
                    break;
                }
                case 14: 
                case 13: 
                case 12: {
                    this.layoutCache = ((LayoutNode4)this.getParent()).startDecoration;
                    break;
                }
                default: {
                    throw new IllegalStateException();
                }
            }
        }
        return this.layoutCache;
    }

    @Override
    public final int getSize() {
        return this.getFrameLayout().getSize();
    }

    @Override
    public final int getKind() {
        return 8192;
    }

    // Stand-in: the node the box was made for, whose type (12-14 a start, 15-17 an end decoration) getFrameLayout maps
    // to its decoration; the box is copied from the document index's template node of that type
    // (BaseLayoutNode.getPrimaryNode/getSecondaryNode), but no file keeps that node on the box, so a fresh frame node of
    // no type, for which getFrameLayout throws its IllegalStateException.
    public FrameNode getNode() { return new FrameNode(); }

    // Stand-in: which part follows a shape's box in the flow is not shown; none ends MatchState's walk, as HeaderFooter/TableCell give.
    @Override
    public Part nextInFlow() { return null; }
}
