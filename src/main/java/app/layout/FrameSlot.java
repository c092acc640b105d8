package app.layout;

/**
 * A line slot of a laid-out paragraph: a paragraph part whose children are the line's spans. LayoutFrame
 * chains its slots (slots, nextSlot); BoxLayout places a slot (left and top offsets, position along the
 * line), SlotLineBreaker fills it up to its width. The concrete Frameable (kind 32): a span's parent is read
 * as either. A stand-in.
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

    // Stand-in: the slot's size record (BoxLayout reads its x, the size an auto-width box's excess over minWidth is
    // taken from, and its top and bottom insets). ParagraphPart.getSize() is the part's final int
    // size, so the record has a name of its own. No file shows where the slot keeps it: a fresh record, all 0.
    public SlotSize getSlotSize() { return new SlotSize(); }

    /** The slot's size record: the fields BoxLayout reads. */
    public static final class SlotSize {
        public int x;
        public int topInset;
        public int bottomInset;
    }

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
     * Attaches the slot to a container (SlotLineBreaker attaches each slot it visits to its start's), as
     * BoxLayout hands a root frame its box's container: the container becomes the slot's parentFrame.
     */
    public void attachTo(LinkHolder container) { this.parentFrame = container; }

    /** The part this slot sits in (its parent). */
    public ParentPart getParentPart() { return this.getParent(); }


    /** Whether the slot's line runs right to left. */
    // Stand-in: the slot holds no direction of its own.
    public boolean isRightToLeft() { return false; }

    /** Whether layout has placed the slot (its stage reached, not invalidated). */
    public boolean isPlaced() { return this.stage >= 0; }

    /** Whether the slot's lines are laid out in reverse order. */
    // Stand-in: the slot holds no order flag.
    public boolean isReversed() { return false; }

    /** Whether the slot's start is pinned in place. */
    public boolean hasFixedStart() { return this.pinned; }

    /** Whether the slot is the first of its paragraph (no slot before it). */
    public boolean isFirst() { return !this.hasPreviousSibling(); }

    /** The slot's leading span: its first span. */
    public Span2 getLeadSpan() { return this.getFirstSpan(); }

    /** Whether the slot's width follows its content. */
    // Stand-in: the slot holds no width mode.
    public boolean isAutoWidth() { return false; }

    /** Whether the slot lays out along the horizontal axis (row mode). */
    public boolean isHorizontal() { return this.rowMode; }

    /** The slot's index in its paragraph's registry. */
    // Stand-in: the slot keeps no index of its own.
    public int getIndex() { return 0; }

    /** The slot's first index. */
    // Stand-in: the slot keeps no index of its own.
    public int getFirstIndex() { return 0; }

    /** Hands the slot a placeholder run. */
    // Stand-in: the slot keeps no placeholder run.
    public void attachPlaceholder(SpaceRun placeholder) { }

    /** Sets the slot's placeholder run. */
    // Stand-in: the slot keeps no placeholder run.
    public void setPlaceholder(SpaceRun placeholder, boolean notify) { }

    /** Whether a break follows the slot. */
    // Stand-in: the slot holds no break flag.
    public boolean hasBreakAfter() { return false; }

    /** Whether the slot is a root frame (it sits in no other slot). */
    public boolean isRoot() { return this.parentFrame == null; }

    /** Whether the slot acts as a frame. */
    // Stand-in: the slot holds no frame kind.
    public boolean isFrameLike() { return false; }

    /** The span the slot's nodes start from: its first span. */
    public Span2 getRootSpan() { return this.getFirstSpan(); }

    /** Whether the slot ends in a break. */
    // Stand-in: the slot holds no break flag.
    public boolean isBreak;

    /** The slot's run: its first run. */
    public Span2 getRun() { return this.getFirstRun(); }

    // The slot's format (SlotLineBreaker reads getFormat().isFlexible() and .mirrored).
    public SlotFormat format;

    public SlotFormat getFormat() { return this.format; }

    // Stand-in: SlotLineBreaker marks a slot dirty with a flag (markDirty(true/false)); no file gives what the flag sets.
    public void markDirty(boolean flag) { }

    // Stand-in: the slot linked to this one (SlotLineBreaker reads its lead span when it is set); nothing here links slots yet.
    public FrameSlot linked;

    // Stand-in: SlotLineBreaker collapses a rejected frame with resize(0); the slot's sizing is not written.
    public void resize(int size) { }
    // Stand-in: Frameable asks whether the frame is wrapped; no file gives it for a line slot.
    @Override
    public boolean isWrapped() { return false; }

    // Stand-ins for the rest of Frameable's abstract members; no file gives them for a line slot.
    @Override public Span2 getEntry() { return null; }
    @Override public Span2 getFirstSpan(boolean flagA, boolean flagB) { return null; }
    @Override public void registerSpan(Span2 span) { }
    @Override public void notifyChange(int change) { }
    @Override public boolean isSuppressed() { return false; }
    @Override public boolean isCollapsed() { return false; }
    @Override public boolean isFitText() { return false; }
    @Override public boolean isMirrored() { return false; }
    @Override public boolean isPresent() { return false; }
    @Override public boolean hasAutoSize() { return false; }
    @Override public boolean isFramed() { return false; }
    @Override public boolean isResolvedNow() { return false; }
    @Override public boolean isExcluded() { return false; }
    @Override public boolean getNextBlock() { return false; }
    @Override public boolean isAnchored() { return false; }

    // The slot's frame properties (BoxLayout reads alignTop).
    public FrameSlotProps frameProps = new FrameSlotProps();
    public FrameSlotProps getFrameProps() { return this.frameProps; }

    // Stand-in: the slot's properties ExtentCalculator.clampOffset tests (isEnabled: whether the limit is the slot's end
    // rather than its position); no file shows a second properties holder on a slot, so the one it has.
    public FrameSlotProps properties() { return this.frameProps; }
}
