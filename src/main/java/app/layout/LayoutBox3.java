package app.layout;

/**
 * A box of the page layout (row, cell, section body) holding child parts. It is a ParentPart; the
 * members below are the former stand-in's (issue 4): setters and getters keep their values, other
 * bodies give plain values.
 */
public abstract class LayoutBox3 extends ParentPart {
    private int x;
    public Object borderSet;
    public int cachedExtent = Integer.MIN_VALUE;
    public Object container;
    public Object endSentinel;
    public Part fallback;
    public Object firstNode;
    public int height;
    public int offset;
    public Object parentFrame;
    public Object pending;
    public Object previousSibling;
    public ParentPart primaryTarget;
    public int rowWeight;
    public int scale;
    public ParentPart secondaryTarget;
    public Object startNode;
    /** The page content built for this box on first request (getStream), kept after that. */
    public app.codec.DocumentStream2 stream;
    public int width;
    public Object widthLimit;
    public int xPos;
    @Override
    public int getWidth() { return this.width; }
    @Override
    public void setWidth(int width) { this.width = width; }
    @Override
    public int getHeight() { return this.height; }
    @Override
    public void setHeight(int height) { this.height = height; }
    public Object adjustHeight(java.lang.Object p0) { return null; }
    public boolean allowsFloating() { return false; }
    public boolean canContain(Object p0) { return false; }
    public boolean canHold(Object p0) { return false; }
    public Object commit() { return null; }
    public int computeBaseOffset() { return 0; }
    public int computeStableId() { return 0; }
    public boolean contains(app.layout.FrameSlot p0) { return false; }
    public Object createNext() { return null; }
    public app.layout.LayoutBox3 deepClone() { try { return (app.layout.LayoutBox3) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Part findFollowing(app.layout.FrameSlot p0) { return null; }
    public Part findNodeFor(app.layout.FrameSlot p0) { return null; }
    public Part findSpan(Object p0) { return null; }
    public Object finishLayout() { return null; }
    public int getBaseHeight() { return 0; }
    public int getBodyHeight() { return 0; }
    public int getCachedSize() { return 0; }
    public Object getChild(int p0) { return null; }
    public ParentPart getContinuation(boolean p0) { return null; }
    public Object getDocument() { return null; }
    public int getExtent() { return 0; }
    public ParagraphPart getFirstNode(Object p0) { return null; }
    public Object getFooter() { return null; }
    public Object getHeader() { return null; }
    public Object getLayoutInfo() { return null; }
    public int getLeadingOffset() { return 0; }
    public int getMaxIndex() { return 0; }
    public int getMinIndex() { return 0; }
    public Part getOrCreateTick(int p0) { return null; }
    public Object getSource() { return null; }
    public int getStartOffset() { return 0; }
    public app.codec.DocumentStream2 getStream() { return null; }
    public Object getStyle() { return null; }
    public Object getStyleSource() { return null; }
    public int getType() { return 0; }
    public int getX() { return this.x; }
    public boolean hasGridlines() { return false; }
    public void insertChild(Part p0) {  }
    public Object invalidate() { return null; }
    public boolean isComplete() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isEnd() { return false; }
    public boolean isFrozen() { return false; }
    public boolean isLaidOut() { return false; }
    public boolean isRightToLeft() { return false; }
    public boolean isRowHead() { return false; }
    public boolean isSkipped() { return false; }
    public boolean isSpanned() { return false; }
    public boolean isSuppressed() { return false; }
    public Object post(app.layout.LayoutBox3 p0, Object p1) { return null; }
    public Object relayout() { return null; }
    public Object setOwner(Object p0) { return null; }
    public void setX(int p0) { this.x = p0; }
}
