/*
 * A layout node with no state of its own: every overridden getter gives 0, false or null, whatever
 * happened before, and setHeight and setWidth keep nothing, so size, type, index range, kind and
 * gridlines never change after construction.
 */
package app.layout;

// Stand-in: the border node FrameBorderHandler.getOrCreateBorder builds (new BorderNode()), written from that caller; no file gives its members' values.
public final class BorderNode extends BaseLayoutNode {
    @Override public int getExplicitType() { return 0; }
    @Override public int computeBaseOffset() { return 0; }
    @Override public int getDefaultType() { return 0; }
    @Override public int getNodeType() { return 0; }
    @Override public boolean hasExplicitType() { return false; }
    @Override public int computeStableId() { return 0; }
    @Override public int getMaxIndex() { return 0; }
    @Override public int getMinIndex() { return 0; }
    @Override public boolean hasGridlines() { return false; }
    /**
     * Null here, so no part follows this node in the flow.
     */
    @Override public Part nextInFlow() { return null; }
    @Override public int getHeight() { return 0; }
    @Override public int getWidth() { return 0; }
    /**
     * Both setters drop their argument, so getHeight and getWidth still report 0 afterwards.
     */
    @Override public void setHeight(int height) { }
    @Override public void setWidth(int width) { }
    @Override public boolean invalidateStage(int stage) { return false; }
    @Override public int getKind() { return 0; }
}
