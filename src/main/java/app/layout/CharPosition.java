package app.layout;

/**
 * A character position in a chain of spans: the span and the character index within it. A
 * position with an inner position reads and moves the inner one, so both share one current span.
 * An unset position has no span.
 */
public class CharPosition {
    public CharPosition inner;
    /** The span cursor of a built chain (BoxLayout reads it; HyphenatedLineWrapper hands it to hyphenateWord). */
    public SpanCursor cursor;
    private Span2 node;
    private int index = Integer.MIN_VALUE;

    public CharPosition() {
    }

    public CharPosition(Span2 node, int index) {
        this.node = node;
        this.index = index;
    }

    /** An independent copy of another position's span and index. */
    public CharPosition(CharPosition other) {
        this(other.getNode(), other.getIndex());
    }

    /** The number of characters a span holds: its text length, or one for a span without text. */
    public static int childCount(Span2 span) {
        String text = span.getText();
        return text != null ? text.length() : 1;
    }

    public Span2 getNode() {
        return inner != null ? inner.getNode() : node;
    }

    public void setNode(Span2 node) {
        if (inner != null) inner.setNode(node);
        else this.node = node;
    }

    public int getIndex() {
        return inner != null ? inner.getIndex() : index;
    }

    public void setIndex(int index) {
        if (inner != null) inner.setIndex(index);
        else this.index = index;
    }

    /** Moves to the given span and index (as saved from getNode and getIndex). */
    public void moveTo(Span2 node, int index) {
        setNode(node);
        setIndex(index);
    }

    public boolean isUnset() {
        return getNode() == null;
    }

    /** Whether the position is on the last character of its span, so the next step leaves it. */
    public boolean hasNextNode() {
        return getIndex() >= childCount(getNode()) - 1;
    }

    /** Moves onto the first character of a span (forward entry). */
    public void setEnd(Span2 span) {
        setNode(span);
        setIndex(0);
    }

    /** Moves onto the last character of a span (backward entry); a null span unsets. */
    public void setStart(Span2 span) {
        setNode(span);
        setIndex(span != null ? childCount(span) - 1 : Integer.MIN_VALUE);
    }

    /**
     * Steps to the next character: within the span, else onto the next span's first (as Cursor2.advance
     * steps, without a range); false, staying put, after the last span.
     */
    public boolean moveNext() {
        if (!hasNextNode()) {
            setIndex(getIndex() + 1);
            return true;
        }
        Span2 next = (Span2) getNode().next;
        if (next == null) {
            return false;
        }
        setEnd(next);
        return true;
    }

    /**
     * Steps to the previous character: within the span, else onto the previous span's last (as
     * Cursor2.retreat steps, without a range); false, staying put, before the first span.
     */
    public boolean stepBack() {
        if (getIndex() > 0) {
            setIndex(getIndex() - 1);
            return true;
        }
        Span2 previous = (Span2) getNode().parent;
        if (previous == null) {
            return false;
        }
        setStart(previous);
        return true;
    }

    /** Whether the position is on the first character of the first span (Cursor2.isAtStart, without a range). */
    public boolean isAtStart() {
        return getIndex() == 0 && getNode().parent == null;
    }

    public char charAt() {
        return getNode().getCharAt(getIndex());
    }

    // Stand-in: whether the built chain ends visibly (BoxLayout registers a DashRun then) is not set by any writer yet.
    public boolean visible;

    // Stand-in: the advance width of the character at this position (HyphenatedLineWrapper) is not measured.
    public int currentWidth() {
        return 0;
    }
}
