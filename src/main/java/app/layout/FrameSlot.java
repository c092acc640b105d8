package app.layout;

/**
 * A line slot of a laid-out paragraph: a paragraph part whose children are the line's spans. LayoutFrame
 * chains its slots (slots, nextSlot); BoxLayout places a slot (left and top offsets, position along the
 * line), LineBreaker2 fills it up to its width. The concrete Frameable (kind 32): a span's parent is read
 * as either. Former stand-in (issue 4).
 */
public class FrameSlot extends Frameable {
    private boolean rowMode;
    private int height;
    public boolean collapsing;
    public boolean fitsExactly;
    public Object frameA;
    public Object frameB;
    public boolean measuring;
    public int minWidth;
    public FrameSlot nextSlot;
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

    @Override
    public int getWidth() { return this.width; }

    @Override
    public void setWidth(int width) { this.width = width; }

    @Override
    public int getHeight() { return this.height; }

    @Override
    public void setHeight(int height) { this.height = height; }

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

    public Span2 getFirstSpan() { return (Span2) this.firstChild; }

    /** The slot before this one in its paragraph. */
    public FrameSlot getPreviousSibling() { return (FrameSlot) this.parent; }

    public boolean hasPreviousSibling() { return this.parent instanceof FrameSlot; }

    public Span2 getFirstChildNode() { return (Span2) this.firstChild; }

    public Span2 getFirstRun() { return (Span2) this.firstChild; }

    public int endPosition() { return this.position + this.width; }

    public FrameSlot getLast() { return this; }

    public int getInnerSize() { return this.width - this.startOffset; }

    public boolean isSingleSpan() { return this.firstChild != null && this.firstChild == this.lastChild; }

    public void setRowMode(boolean rowMode) { this.rowMode = rowMode; }

    /**
     * Whether the slot lies in a table cell: its nearest section (kind 1) or cell (kind 16) is a cell, as
     * Metrics.isInCell tells for a floating object.
     */
    public boolean isInCell() {
        Part container = this.findAncestor(1 | 16);
        return container != null && container.getKind() == 16;
    }

    /** The node the slot's paragraph is laid out in (a container or a shape group): its frame's container. */
    public LayoutNode getNode() {
        return this.getOwner().getContainer();
    }

    /**
     * Attaches the slot to a container (LineBreaker2 attaches each slot it visits to its start's), as
     * BoxLayout hands a root frame its box's container: the container becomes the slot's parentFrame.
     */
    public void attachTo(LinkHolder container) { this.parentFrame = container; }

    /** The part this slot sits in (its parent). */
    public ParentPart getParentPart() { return this.getParent(); }

}
