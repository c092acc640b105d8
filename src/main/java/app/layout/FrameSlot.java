package app.layout;

/**
 * A line slot of a laid-out paragraph: a paragraph part whose children are the line's spans. LayoutFrame
 * chains its slots (slots, nextSlot); BoxLayout places a slot (left and top offsets, position along the
 * line), LineBreaker2 fills it up to its width. Former stand-in (issue 4): the members whose work the
 * callers don't show keep plain values (false, 0, null) as before.
 */
public class FrameSlot extends ParagraphPart {
    private boolean rowMode;
    private int height;
    public boolean collapsing;
    public Span2 firstSpan;
    public Span2 lastSpan;
    public boolean fitsExactly;
    public Object frameA;
    public Object frameB;
    public LayoutFrame layoutFrame;
    public boolean measuring;
    public int minWidth;
    public FrameSlot nextSlot;
    public Object parentFrame;
    public boolean pinned;
    /** Offset of the slot along the line. */
    public int position;
    public boolean shifted;
    public int span;
    /** How far layout got with this slot; -1 once it is invalidated. */
    public int stage;
    public int startOffset;
    public int startPosition;
    public boolean updating;
    public int width;

    @Override
    public int getWidth() { return this.width; }

    @Override
    public void setWidth(int width) { this.width = width; }

    @Override
    public int getHeight() { return this.height; }

    @Override
    public void setHeight(int height) { this.height = height; }

    /** A line slot (between a table row, 2, and a paragraph, 8). */
    @Override
    public int getKind() { return 4; }

    /**
     * Marks the slot dirty with the stage bits and drops it back to stage -1; a size change (bit 2)
     * reaches the parent, as a span's does.
     */
    @Override
    public boolean invalidateStage(int stage) {
        this.markDirty(stage);
        this.stage = -1;
        if ((stage & 2) != 0 && this.getParent() != null) {
            this.getParent().invalidateStage(stage);
        }
        return false;
    }

    public Span2 getFirstSpan() { return this.firstSpan; }

    /** The slot before this one in its paragraph. */
    public FrameSlot getPreviousSibling() { return (FrameSlot) this.previous; }

    public boolean hasPreviousSibling() { return this.previous instanceof FrameSlot; }

    public Span2 getFirstChildNode() { return (Span2) this.firstChild; }

    public Span2 getFirstRun() { return (Span2) this.firstChild; }

    public int endPosition() { return this.position + this.width; }

    public FrameSlot getLast() { return this; }

    public int getInnerSize() { return this.width - this.startOffset; }

    public boolean isSingleSpan() { return this.firstSpan != null && this.firstSpan == this.lastSpan; }

    public void setRowMode(boolean rowMode) { this.rowMode = rowMode; }

    public Object attachTo(Object p0) { return null; }
    public Span2 findFirstChild(boolean p0, boolean p1) { return null; }
    public Span2 findSpan(boolean p0, boolean p1) { return null; }
    public Object getFormat() { return null; }
    public Object getFrameProps() { return null; }
    public int getIndex() { return 0; }
    public Span2 getLeadSpan() { return null; }
    public LayoutNode getNode() { return null; }
    public Span2 getOwnerSpan() { return null; }
    public ParentPart getParentPart() { return null; }
    public Span2 getRootSpan() { return null; }
    public boolean hasBreakAfter() { return false; }
    public boolean hasFixedStart() { return false; }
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
    public Object markDirty(boolean p0) { return null; }
    public Object resize(int p0) { return null; }
}
