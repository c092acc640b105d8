package app.layout;

/**
 * A table cell in the page layout: the part (kind 16) that holds the paragraph parts of one cell, found
 * from any part inside it by Part.findTable.
 */
public class TableCell extends LayoutBox3 {
    /** Where fitLinesToWidth restarts the cell's layout (0 at each fit). */
    public int layoutIndex;
    /** How far the last fitting part hangs past the fit extent through its frame trim; 0 when none. */
    public int overflow;
    /** The width the cell's content is laid out in (its owner's unless kept) and the width limit. */
    public int contentWidth;
    public int maxWidth;
    /** Set once layoutBlock has laid the cell out. */
    public boolean layoutDone;
    /** Set for a locked cell: LabelUtil measures its left offset back from its row's total width and does not trim its lines. */
    public boolean locked;
    // Stand-in: the cell's horizontal offset, which LayoutEngine takes off the width of a box the cell owns; no file sets it, so 0.
    public int offsetX;

    @Override
    public final int getKind() {
        return 16;
    }

    /** Whether layoutBlock has laid the cell out (layoutDone). */
    public boolean isLaidOut() {
        return this.layoutDone;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /** The cell's left and right inner padding, taken off its width for the content width. */
    public int leftPadding;
    public int rightPadding;

    public int getLeftPadding() {
        return this.leftPadding;
    }

    public int getRightPadding() {
        return this.rightPadding;
    }

    /** The cell's offset in its box (LayoutBox3.offset), which a mode-1 fit adds to its line extents. */
    public int getOffset() {
        return this.offset;
    }

    /** The box a cell holds (a kind-8 box's child cells are worked through in DrawingWriter2.processNestedFrames). */
    public Part box;
    /** The cell's flow state (a FlowStatus: its mode says whether the flow goes on into the next cell). */
    public Object flow;
    /** The cell's merge information (a BorderSource: the owning row, the span, the linked continuation). */
    public Object parentRef;
    /** The cell this one continues, split off it by fitLinesToWidth; a pending anchor goes back to it. */
    public ParentPart source;
    /** The cell's inner padding by side (FloatingBlockLayout adds the bottom one under wrapped multi-line content). */
    // Stand-in: no file sets a cell's top or bottom padding; an empty holder, all sides 0.
    public PixelBounds padding = new PixelBounds();

    /** The cell's tail part (ParentPart.tail); fitLinesToWidth hands a continuation's tail to its parent. */
    public Part getTail() { return this.tail; }
    // Stand-in: the frame plan a cell builds for itself (MatchState; other boxes take Section.getFramePlan(), itself a stand-in).
    public FramePlan createFramePlan(boolean create) { return null; }
    // Stand-in: the cell is a boundary the layout box search stops at (LayoutBox).
    public boolean isBoundary() { return false; }
    // Stand-in: the owner box of the cell (FloatingBlockLayout casts it to LayoutBox).
    public Object getOwnerBox() { return null; }
    // Stand-in: ends the cell's layout (LabelUtil).
    public void finishLayout() { }
    // Stand-in: splits the cell at the part into the tail cell (LabelUtil); the split subsystem is not here.
    public void splitAt(Part part, TableCell tail) { }
    // Stand-in: readies the cell for writing (DrawingWriter2).
    public void prepare() { }
    // Stand-in: drops the cell's layout (DrawingWriter2).
    public void resetLayout() { }
    // Stand-in: resets the cell's path state (LabelUtil).
    public void reset() { }

    // Stand-in: the bounds SlotLineBreaker fits a slot against (resolveBounds(false)); no file gives them.
    public FitBounds resolveBounds(boolean create) {
        return null;
    }

    // Stand-in: LayoutBox3 asks whether the box draws gridlines; no file says a cell part does (BorderNode and TransformedAxis give false).
    @Override
    public boolean hasGridlines() { return false; }

    // Stand-ins for the rest of LayoutBox3's and Part's abstract members (BorderNode gives the same neutral values); no file gives them for this part.
    @Override public int computeStableId() { return 0; }
    @Override public Part nextInFlow() { return null; }
    @Override public int getHeight() { return 0; }
    @Override public int getWidth() { return 0; }
    @Override public void setHeight(int height) { }
    @Override public void setWidth(int width) { }
    @Override public boolean invalidateStage(int stage) { return false; }
}
