package app.layout;

/**
 * A paragraph part (kind 32) laid out in a {@link LayoutFrame}: its place in the frame's chain,
 * its runs (its first and last span are its first and last child), offsets and extents, and the
 * lock/placeholder state the layout checks.
 */
public abstract class Frameable extends ParagraphPart {
    public Frameable linkedFrame;
    // Stand-in: the container the frame sits in; when it is locked, ReferenceFilter lets the linked frame decide. No file shows it, so one that is never locked.
    public FrameContainer container = new FrameContainer();
    public Frameable nextFrame;
    public Object parentFrame;
    public Span2 firstRun;
    public Span2 lastRun;
    public Part boundsPlaceholder;
    public Object style;
    public boolean locked;
    public boolean placeholder;
    public boolean isIsolated;
    public int baseline;
    public int offsetX;
    public int width;
    public int bottom;
    public int inset;
    public int lineOffset;
    public int frameExtent;
    public int frameTrim;
    public int scaleValue;

    @Override
    public int getKind() {
        return 32;
    }

    public LayoutFrame getOwner() {
        return (LayoutFrame) this.owner;
    }

    /** The paragraph's own span: the request its frame was laid out for. */
    public Span2 getSpan() {
        return ((LayoutFrame) this.frame).request;
    }

    /** The LayoutFrame the paragraph is laid out in (its lines, request and spans). */
    public LayoutFrame getFrame() {
        return (LayoutFrame) this.frame;
    }

    /** The options the layout runs with: its layout context's, as a span's (Span2 asks the frame when it has no root). */
    public ShapeStyle2 getSettings() {
        return this.getLayoutContext().getOptions();
    }

    /** The document the paragraph is laid out for: the one its layout context holds (as LayoutBox3.getDocument). */
    public EditRange getDocument() {
        return this.getLayoutContext().document;
    }

    /** The hyphenation options of the document the paragraph is laid out for. */
    public HyphenationSettings getHyphenation() {
        return this.getContext().document.settings.hyphenation;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /** The frame's width in thousandths of a point, as LabelUtil.computeGlyphTransform reads it (scaleValue). */
    @Override
    public int getScale() {
        return this.scaleValue;
    }

    public boolean isPlaceholder() {
        return this.placeholder;
    }

    /** The frame's last run: TextRunSorter restores the head and tail as firstRun and lastRun. */
    public Span2 getTail() {
        return this.lastRun;
    }

    // Steps and states the layout asks of a frame whose work no caller shows (FrameSlot leaves them open).

    /** The span the frame's runs are hooked to (TextRunSorter links it to the reordered runs). */
    public abstract Span2 getEntry();

    /** The frame's first span; LabelUtil and SlotLineBreaker pass true, true. */
    public abstract Span2 getFirstSpan(boolean flagA, boolean flagB);

    /**
     * The frame's last part, where MatchState splits a frame: the last line of its LayoutFrame (the frame
     * chains its lines from firstLine to lastLine, as SplitPartMerger walks them).
     */
    public ParagraphPart lastPart() {
        return ((LayoutFrame) this.frame).lastLine;
    }

    /** Adds a span inserted into the frame (Span2.insertAfter). */
    public abstract void registerSpan(Span2 span);

    /** Tells the frame of a change (ChainWidget passes 3 when it invalidates its frames). */
    public abstract void notifyChange(int change);

    public abstract boolean isSuppressed();

    public abstract boolean isCollapsed();

    public abstract boolean isFitText();

    public abstract boolean isMirrored();

    public abstract boolean isPresent();

    public abstract boolean hasAutoSize();

    public abstract boolean isFramed();

    public abstract boolean isResolvedNow();

    public abstract boolean isExcluded();

    /** Whether a block follows the floating frame (LabelUtil promotes such a frame to mode 8). */
    public abstract boolean getNextBlock();

    public abstract boolean isAnchored();

    public abstract boolean isWrapped();

    // Stand-in: the paragraph's right-to-left direction (TextRunSorter) is not kept on the part.
    public boolean isBidi() { return false; }

    // Stand-in: the left extent of a text frame (LayoutEngine) is not written.
    public static int getLeftExtent(Frameable frame) { return 0; }

    // Stand-in: which line box holds the frame's spans is given by no file (Span2 reads x, contentTop, contentHeight(), offsetOf).
    public FrameLineBox getLineBox() { return null; }

    /** Stand-in: the type of Frameable.container (ReferenceFilter), not shown by any file. */
    public static final class FrameContainer {
        public boolean isLocked() {
            return false;
        }
    }
}
