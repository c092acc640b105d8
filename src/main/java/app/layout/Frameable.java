package app.layout;

/**
 * A paragraph part (kind 32) laid out in a {@link LayoutFrame}: its place in the frame's chain,
 * its first span and runs, offsets and extents, and the lock/placeholder state the layout checks.
 */
public abstract class Frameable extends ParagraphPart {
    public Frameable linkedFrame;
    public Frameable nextFrame;
    public Frameable parentFrame;
    public Span2 firstSpan;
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

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isPlaceholder() {
        return this.placeholder;
    }

    /** The hyphenation options the paragraph is laid out with: its document's (HyphenatedLineWrapper). */
    public HyphenationSettings getHyphenation() {
        return this.getLayoutContext().document.settings.hyphenation;
    }

    /** The frame's last run: TextRunSorter restores the head and tail as firstRun and lastRun. */
    public Span2 getTail() {
        return this.lastRun;
    }
}
