package app.layout;

/**
 * Stand-in for the engine type FrameSlot (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FrameSlot {
    private boolean rowMode;
    public boolean collapsing;
    public Object content;
    public Object extent;
    public app.layout.LayoutNode2 firstChild;
    public Object firstSpan;
    public Object fitsExactly;
    public Object frame;
    public Object frameA;
    public Object frameB;
    public Object lastChild;
    public Object lastSpan;
    public Object layoutFrame;
    public int leftOffset;
    public Object measuring;
    public Object minWidth;
    public Object next;
    public Object nextSlot;
    public Object parentFrame;
    public boolean pinned;
    public int position;
    public Object shifted;
    public int span;
    public Object stage;
    public int startOffset;
    public Object startPosition;
    public Object topOffset;
    public Object updating;
    public Object width;
    public Object attachTo(java.lang.Object p0) { return null; }
    public Object detach() { return null; }
    public int endPosition() { return 0; }
    public Object findFirstChild(boolean p0, boolean p1) { return null; }
    public Object findSpan(boolean p0, boolean p1) { return null; }
    public int getContainer() { return 0; }
    public Object getFirstChildNode() { return null; }
    public Object getFirstRun() { return null; }
    public Object getFirstSpan() { return this.firstSpan; }
    public app.codec.GlyphBox getFont(java.lang.String p0, int p1) { return null; }
    public Object getFormat() { return null; }
    public Object getFrameProps() { return null; }
    public Object getIndex() { return null; }
    public int getInnerSize() { return 0; }
    public app.layout.FrameSlot getLast() { return null; }
    public Object getLayoutContext() { return null; }
    public Object getLayoutMode() { return null; }
    public Object getLeadSpan() { return null; }
    public Object getNode() { return null; }
    public Object getOffsetPacked() { return null; }
    public Object getOwnerSpan() { return null; }
    public Object getParent() { return null; }
    public Object getParentPart() { return null; }
    public app.layout.FrameSlot getPreviousSibling() { return null; }
    public Object getProperties() { return null; }
    public Object getRootSpan() { return null; }
    public Object getSettings() { return null; }
    public Object getSize() { return null; }
    public Object getTopOffset() { return this.topOffset; }
    public boolean hasBreakAfter() { return false; }
    public boolean hasFixedStart() { return false; }
    public boolean hasPreviousSibling() { return false; }
    public Object invalidate(int p0) { return null; }
    public boolean isAnchored() { return false; }
    public boolean isAutoWidth() { return false; }
    public boolean isFirst() { return false; }
    public boolean isFrameLike() { return false; }
    public boolean isHorizontal() { return false; }
    public boolean isInCell() { return false; }
    public boolean isPlaced() { return false; }
    public boolean isReversed() { return false; }
    public boolean isRightToLeft() { return false; }
    public boolean isRoot() { return false; }
    public boolean isSingleSpan() { return false; }
    public Object markDirty(boolean p0) { return null; }
    public boolean properties() { return false; }
    public Object refresh() { return null; }
    public Object resize(int p0) { return null; }
    public Object setRowMode(boolean p0) { return null; }
}
