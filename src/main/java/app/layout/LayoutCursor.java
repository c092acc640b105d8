/*
 * Carries per-span layout state: neighbouring span links, flags, tab index, baseline, font
 * siblings, span length and a cached width.
 */
package app.layout;

public final class LayoutCursor {
    public Span2 parent;
    public Span2 head;
    public Span2 anchor;
    public boolean hasFlag;
    public int flags;
    public TextStyleDefaults glyphRun;
    public int tabIndex;
    public int baseline;
    public NodeSiblingIterable font;
    public int spanLength;
    public Span2 tail;
    /** A text span's measured width once cached; Integer.MIN_VALUE until then. */
    public int extraWidth = Integer.MIN_VALUE;

    /**
     * Baseline starts at Integer.MIN_VALUE, the same not-yet-known value extraWidth uses, and
     * hasFlag copies the span's suppressed state.
     */
    public LayoutCursor(Span2 span) {
        this.baseline = Integer.MIN_VALUE;
        this.hasFlag = span.isSuppressed();
    }
}
