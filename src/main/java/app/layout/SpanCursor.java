package app.layout;

/**
 * A cursor over the spans of a line, as LineBreakRules walks them (one of the cursors the files call
 * NodeCursor; BoxLayout reads one as a span chain's cursor): the span it is on and, in position, the
 * character of it the line-break rules read.
 * Stepping forward enters the next span at its first character, stepping back enters the previous
 * span at its last (CharPosition's forward and backward entries).
 */
public final class SpanCursor {
    public CharPosition position;

    /** The span reset() goes back to, and the span a forward walk stops at (null: the chain's end). */
    public Span2 start;
    public Span2 end;

    /** A cursor on the first character of start (ExtentCalculator walks a line's spans from it). */
    public SpanCursor(Span2 start, Span2 end) {
        this.start = start;
        this.end = end;
        this.position = new CharPosition(start, 0);
    }

    /** A cursor of its own on the same span and character. */
    public SpanCursor(SpanCursor other) {
        this.start = other.start;
        this.end = other.end;
        this.position = new CharPosition(other.position);
    }

    public Span2 current() {
        return this.position.getNode();
    }

    /** The index of the character the cursor is on in its span. */
    public int getIndex() {
        return this.position.getIndex();
    }

    /** Whether the cursor is on the last character of its span, so none of the span lies after it. */
    public boolean isEnd() {
        return this.position.hasNextNode();
    }

    /** Moves onto the next span; false, staying put, after the last one. */
    public boolean next() {
        Span2 span = (Span2) current().next;
        if (span == null) {
            return false;
        }
        this.position.setEnd(span);
        return true;
    }

    /** Goes back onto the first character of the start span. */
    public void reset() {
        this.position.setEnd(this.start);
    }

    /** The width of the span the cursor is on (ExtentCalculator.countFitting sums them). */
    public int currentSize() {
        return current().getWidth();
    }

    /** Moves onto the next span as next() does, but not past the end span. */
    public boolean moveNext() {
        return current() != this.end && next();
    }

    /** Moves onto the previous span; false, staying put, before the first one. */
    public boolean previous() {
        Span2 span = (Span2) current().parent;
        if (span == null) {
            return false;
        }
        this.position.setStart(span);
        return true;
    }
}
