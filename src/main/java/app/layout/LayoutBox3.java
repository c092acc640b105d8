package app.layout;

/**
 * A box of the page layout (row, cell, section body) holding child parts. It is a ParentPart; the
 * members below are stand-ins: setters and getters keep their values.
 */
public abstract class LayoutBox3 extends ParentPart {
    private int x;
    public Object borderSet;
    public int cachedExtent = Integer.MIN_VALUE;
    public Object container;
    public Object endSentinel;
    public Part fallback;
    public ParentPart firstNode;
    public int height;
    public int offset;
    public Object parentFrame;
    public Object pending;
    public Object previousSibling;
    public ParentPart primaryTarget;
    public int rowWeight;
    public int scale;
    public ParentPart secondaryTarget;
    public Part startNode;
    /** The page content built for this box on first request (getStream), kept after that. */
    public app.codec.DocumentStream2 stream;
    public int width;
    public int widthLimit;
    public int xPos;
    @Override
    public int getWidth() { return this.width; }
    @Override
    public void setWidth(int width) { this.width = width; }
    @Override
    public int getHeight() { return this.height; }
    @Override
    public void setHeight(int height) { this.height = height; }
    // Stand-in: the box's style (ReferenceFilter passes a kind-16 or kind-2048 box only when it is visible); no file
    // keeps one on a box, so a fresh one that is not visible.
    public LayoutBoxStyle getStyle() { return new LayoutBoxStyle(); }
    // Stand-in bodies: ShapeLayoutNode (not abstract) overrides neither of computeStableId/hasGridlines; no file calls them through the box.
    public int computeStableId() { return 0; }
    public app.layout.LayoutBox3 deepClone() { try { return (app.layout.LayoutBox3) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public int getCachedSize() { return this.cachedSize; }
    // Stand-in: how a box works out its size when none is cached (ShapeLayoutNode.getCachedSize fills cachedSize with it) no file shows; 0 leaves it unset.
    public int computeCachedSize() { return 0; }
    public Part getChild(int index) {
        Part child = this.firstChild;
        for (int i = 0; i < index && child != null; i++) child = child.next;
        return child;
    }
    public int getExtent() { return this.extent; }
    // Stand-in bodies: LayoutNode4 (not abstract) overrides none of these three; every other override gives 0 but BaseLayoutNode's offset, and the offset is only added (TimedRenderNode:73).
    public int getLeadingOffset() { return 0; }
    public int getMaxIndex() { return 0; }
    public int getMinIndex() { return 0; }
    public app.codec.DocumentStream2 getStream() { return this.stream; }
    public int getX() { return this.x; }
    public boolean hasGridlines() { return false; }
    public boolean isEmpty() { return this.firstChild == null; }
    /**
     * Puts a child part into the box: the part links to the box and the box's first and last child are
     * kept in document order, as BaseLayoutNode does it (rows, cells and the other boxes alike).
     */
    public void insertChild(Part child) {
        child.invalidateStage(1);
        this.invalidateStage(3);
        child.setParentLink(this);
        if (this.firstChild == null || BaseLayoutNode.isBefore(child, this.firstChild)) {
            this.firstChild = child;
        }
        if (this.lastChild == null || BaseLayoutNode.isBefore(this.lastChild, child)) {
            this.lastChild = child;
        }
    }
    public void setX(int p0) { this.x = p0; }
    /** Moves the node into this box (LayoutNode4 passes on to it what it does not place itself). */
    // Stand-in: what the base does with the node no caller shows; it does nothing.
    public void attachTo(Part node, ParentPart claimHint) { }

    // Stand-in: whether the box can hold the part is not worked out here.
    public boolean canHold(ParagraphPart part) {
        return false;
    }

    // Stand-in: LayoutSlot clears the header and footer boxes after starting their metrics; what is reset is not shown.
    public void clear() {
    }

    // Stand-in: the box keeps no list of layout warnings to post to.
    public void post(LayoutBox3 target, FormulaError error) {
    }

    // Stand-in: floating placement is the frame plan's work.
    public int placeFloating(Metrics metrics, FramePlan plan, int kind) {
        return 0;
    }

    // Stand-in: the box keeps no slots for floating parts.
    public Object findSlotFor(Part node) {
        return null;
    }

    // Stand-in: floating placement is the frame plan's work.
    public int placeFloats(java.util.ArrayList<Metrics> floats, FramePlan plan) {
        return 0;
    }

    // Stand-in: the span a part belongs to is not tracked here.
    public Part findSpan(Part part) {
        return null;
    }

    // Stand-in: the box keeps no marks of its parts.
    public Object findMark(Part node) {
        return null;
    }

    // Stand-in: the first node under a filter is not looked up here.
    public Part getFirstNode(Object filter) {
        return null;
    }

    // Stand-in: the phase a part starts in by kind is not worked out here.
    public static int phaseFor(Part node, int kind) {
        return 0;
    }

    // Stand-in: what the base does with the transform no caller shows (TransformedAxis calls super); it does nothing.
    public void applyTransform(LayoutNode2 node, boolean flag) {
    }

    // Stand-in: the grid layout state of the box (LayoutNode4 validates it and asks for a pending row move); none is kept, so nothing to validate and no move is pending.
    public CellLayoutState getLayout() {
        return CellLayoutState.NONE;
    }

    /** The document being laid out: the one the box's layout context holds. */
    public EditRange getDocument() {
        return getLayoutContext().document;
    }
}
