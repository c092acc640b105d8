/*
 * Steps a scanner through a range, stepping over a paragraph end that is not a last child, and
 * stops at the range's end.
 */
package app.layout;

public final class ParagraphIterator {
    public ReaderContext range;
    public Scanner iterator;

    public ParagraphIterator(ReaderContext range) { this.range = range; }

    /**
     * Returns false for a detached or empty range. The first call creates the scanner at the range
     * start and returns true at once for a collapsed range. Later calls return false once the
     * scanner is at the range end. A last child's paragraph end reached at the range end still
     * counts as a step.
     */
    public final boolean tryAdvance(boolean searchRight) {
        if (this.range.isDetached() || this.range.isEmpty()) return false;
        boolean result;
        if (this.iterator == null) {
            this.iterator = this.range.start.createScanner();
            if (this.range.isCollapsed()) return true;
        }
        if (this.isAtBoundary()) return false;
        result = this.iterator.moveNext(null, true, true, true, !searchRight, true);
        // A paragraph end met before the range end is stepped over with a second move, unless its
        // node is the last child.
        if (result && !this.isAtBoundary() && !this.iterator.node.isLastChild() && this.iterator.isAtParagraphEnd()) result = this.iterator.moveNext(null, true, true, true, !searchRight, true);
        if (!result) return false;
        if (!this.isAtBoundary() || (this.iterator.isAtParagraphEnd() && this.iterator.node.isLastChild())) return true;
        return false;
    }

    public final boolean isAtBoundary() { return this.range.end.isAt(this.iterator); }    
}
