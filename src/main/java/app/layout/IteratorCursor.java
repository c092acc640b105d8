// Result type of NodeIterator.cursor, written from its caller ExpressionWalker: offset into the current run's text, isAtEnd() at a composite node, getPosition(), isAtBoundary().
package app.layout;

public class IteratorCursor {
    /** The cursor's offset into the current run's text (ExpressionWalker reads the character there). */
    public int offset;

    // Stand-in: when the cursor stands at a composite node's end is given by no file (neutral: false).
    public boolean isAtEnd() {
        return false;
    }

    // Stand-in: the position the cursor stands at is given by no file (neutral: none).
    public Scanner getPosition() {
        return null;
    }

    // Stand-in: when the cursor stands at a boundary is given by no file (neutral: false).
    public boolean isAtBoundary() {
        return false;
    }
}
